/*
 * On tap, loads the rotation animation and keeps its final frame with setFillAfter. It then
 * attaches and starts the animation on loadingIcon and registers ZpQuestionAnimListener, so the
 * wheel request begins when the spin ends.
 */
package app.selvelio;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.xq.qyad.ui.selvelio.ZpAdActivity;
import com.xy.ldzjjs.R;

public final class ZpStartAnimClickListener implements View.OnClickListener {
    public final ZpAdActivity activity;

    public ZpStartAnimClickListener(ZpAdActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        ZpAdActivity zpAdActivity = activity;
        Animation rotateAnimation = AnimationUtils.loadAnimation(zpAdActivity, R.anim.qy_anim_router);
        rotateAnimation.setFillAfter(true);
        zpAdActivity.binding.loadingIcon.setAnimation(rotateAnimation);
        zpAdActivity.binding.loadingIcon.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new ZpQuestionAnimListener(zpAdActivity));
    }
}
