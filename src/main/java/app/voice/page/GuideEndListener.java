/*
 * Passes the end of the guide container pulse animation to BounceGuide.onPlayFinished, one of the
 * two signals needed to advance the step.
 */
package app.voice.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GuideEndListener extends AnimatorListenerAdapter {
    public final BounceGuide owner;

    public GuideEndListener(BounceGuide owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.onPlayFinished();
    }
}
