/*
 * Copies a float animated value onto the alpha of the guide dialog's three mask views, so all
 * three fade together.
 */
package app.voice.dialog;

import android.animation.ValueAnimator;

public class AlphaAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ExperienceGuideDialog host;

    public AlphaAnimatorUpdater(ExperienceGuideDialog host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float-valued animator; an int animator would throw ClassCastException.
        float alpha = (float) animator.getAnimatedValue();

        host.maskView.setAlpha(alpha);
        host.maskButton.setAlpha(alpha);
        host.maskTip.setAlpha(alpha);
    }
}
