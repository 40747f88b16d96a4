/*
 * Animator callback that stores the integer animated value as the guide dialog's remainSeconds and
 * redraws the countdown with the continue-button template. The cast requires an int-valued
 * animator.
 */
package app.voice.dialog;

import android.animation.ValueAnimator;

/**
 * 剩余时间更新监听
 */
public class SecondsUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExperienceGuideDialog guide;

    public SecondsUpdateListener(ExperienceGuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        guide.remainSeconds = (Integer) animation.getAnimatedValue();
        guide.updateCountdown(guide.pageInfo.getExperienceGuide().getContinueButton(), guide.remainSeconds);
    }
}
