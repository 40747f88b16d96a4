package app.live.room;

import android.view.View;
import android.view.animation.Animation;

/**
 * Second half of a two-part flip. The face that turns in is drawn by its animation while still
 * invisible; once it faces front it is made visible for good.
 */
public class FlipInEndListener implements Animation.AnimationListener {

    public final View view;

    public FlipInEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end changes visibility; start and repeat leave the view invisible until the
        // turn has finished.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
