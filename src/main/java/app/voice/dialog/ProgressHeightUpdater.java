/*
 * Grows the reward dialog's tip layout from zero to targetHeight while fading it in. It uses the
 * animated fraction, so any animator value type works.
 */
package app.voice.dialog;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class ProgressHeightUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final ExperienceRewardDialog host;
    public final int targetHeight;

    public ProgressHeightUpdater(ExperienceRewardDialog host, int targetHeight) {
        this.host = host;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();

        // A target of zero or less leaves the layout untouched.
        if (targetHeight > 0) {
            ViewGroup.LayoutParams lp = host.tipLayout.getLayoutParams();
            // A 200px target at fraction 0.5 gives a height of 100 and an alpha of 0.5; the int
            // cast truncates.
            int height = (int) (targetHeight * fraction);
            lp.height = height;
            host.tipLayout.setLayoutParams(lp);

            host.tipLayout.setAlpha(fraction);
        }
    }
}
