/*
 * Animator callback that rewrites the guide dialog's confirm button from the continue-button
 * template on every frame, putting the animator's current value in place of ${duration}. For
 * example, value 12 turns "Go ${duration}s" into "Go 12s". It needs pageInfo to be bound.
 */
package app.voice.dialog;

import android.animation.ValueAnimator;

/**
 * 按动画值刷新继续按钮文案
 */
public class ContinueButtonUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExperienceGuideDialog guide;

    public ContinueButtonUpdateListener(ExperienceGuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        String continueButton = guide.pageInfo.getExperienceGuide().getContinueButton();
        guide.confirmButton.setText(continueButton.replace("${duration}", String.valueOf(animation.getAnimatedValue())));
    }
}
