/*
 * Sets the guide dialog's mask button to a fixed label followed by as many dots as the animated
 * int value, so a value of 3 gives three dots.
 */
package app.voice.dialog;

import android.animation.ValueAnimator;

public class JumpingDotsUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ExperienceGuideDialog host;


    public JumpingDotsUpdater(ExperienceGuideDialog host) {
        this.host = host;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {

        // Needs an int-valued animator; a value of 0 or less adds no dots.
        int intValue = (int) animator.getAnimatedValue();

        StringBuilder v = new StringBuilder("跳转中");
        for (int i = 0; i < intValue; i++) {
            v.append(".");
        }
        host.maskButton.setText(v);
    }
}
