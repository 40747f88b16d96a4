/*
 * Runs after the guide image fades out. It hides the image and starts a 3000 ms AlphaAnimation
 * from 0 to 0, which keeps the image fully transparent for that time, then hands off to
 * GuideRestartListener to restart the guide loop.
 */
package app.voice.data;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class GuideBlinkListener implements Animation.AnimationListener {

    public final InteractAnswerAdapter page;
    public GuideBlinkListener(InteractAnswerAdapter page) {
        this.page = page;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        page.guideImage.setVisibility(View.INVISIBLE);
        if (page.guideImage != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 0f);
            alphaAnimation.setDuration(3000);
            alphaAnimation.setAnimationListener(new GuideRestartListener(page));
            page.guideImage.startAnimation(alphaAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
