/*
 * When guideAnimator ends, including after a cancel, completeListener receives the dialog and
 * confirmButton's id. The result is therefore handled as a confirm even when the sub button
 * started the guide.
 */
package app.voice.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 引导动画结束后通知 completeListener
 */
public class GuideEndDismissListener extends AnimatorListenerAdapter {

    public final ExperienceGuideDialog guide;

    public GuideEndDismissListener(ExperienceGuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (guide.completeListener != null) {
            guide.completeListener.onClick(guide, guide.confirmButton.getId());
        }
    }
}
