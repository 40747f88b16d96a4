/*
 * Last step of the guide loop. After the second image fades out, it calls playPulse to restart the
 * cycle on the first image and then hides the second image, so the two images take turns.
 */
package app.voice.data;

import android.view.View;
import android.view.animation.Animation;

public class HideListener implements Animation.AnimationListener {

    public final DuplicateExcludeAdapter owner;

    public HideListener(DuplicateExcludeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.playPulse();
        owner.secondPoster.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
