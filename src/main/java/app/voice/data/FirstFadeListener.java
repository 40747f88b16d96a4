/*
 * Second step of the guide loop. When the first image finishes fading, it is hidden. If a second
 * image has been bound, that image gets the same scale-down-and-back pulse of 500 ms each way, and
 * SecondFadeListener continues the loop from there.
 */
package app.voice.data;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class FirstFadeListener implements Animation.AnimationListener {

    public final DuplicateExcludeAdapter owner;

    public FirstFadeListener(DuplicateExcludeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The alpha animation does not fill after, so without this the image would snap back to
        // full opacity.
        owner.firstPoster.setVisibility(View.INVISIBLE);
        if (owner.secondPoster != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setAnimationListener(new SecondFadeListener(owner));
            owner.secondPoster.startAnimation(scaleAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
