/*
 * Third step of the guide loop. As the second image's pulse starts, the image is shown at full
 * opacity. When the pulse ends, the image waits 300 ms and fades out over 500 ms, and HideListener
 * then restarts the cycle.
 */
package app.voice.data;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class SecondFadeListener implements Animation.AnimationListener {

    public final DuplicateExcludeAdapter owner;

    public SecondFadeListener(DuplicateExcludeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Reset, because the previous round left this image invisible.
        owner.secondPoster.setAlpha(1f);
        owner.secondPoster.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.secondPoster != null) {
            AlphaAnimation hideAnimation2 = new AlphaAnimation(1f, 0f);
            hideAnimation2.setDuration(500);
            hideAnimation2.setStartOffset(300);
            hideAnimation2.setAnimationListener(new HideListener(owner));
            owner.secondPoster.startAnimation(hideAnimation2);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
