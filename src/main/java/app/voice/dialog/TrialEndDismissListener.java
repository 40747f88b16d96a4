/*
 * Animator listener that calls the guide dialog's completeListener with which = confirmButton's id
 * when the animation ends, if a listener is set. It also fires after a cancel, because Android
 * animators call onAnimationEnd after onAnimationCancel.
 */
package app.voice.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后通知 completeListener
 */
public class TrialEndDismissListener extends AnimatorListenerAdapter {

    public final ExperienceGuideDialog guide;

    public TrialEndDismissListener(ExperienceGuideDialog guide) {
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
