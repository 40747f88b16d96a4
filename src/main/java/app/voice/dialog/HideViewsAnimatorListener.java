/*
 * When the animation it listens to ends, sets the guide dialog's three mask views to GONE, so they
 * stop taking layout space, and cancels the animator it was given at construction.
 */
package app.voice.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewsAnimatorListener extends AnimatorListenerAdapter {

    public final Animator animator;

    public final ExperienceGuideDialog owner;
    public HideViewsAnimatorListener(ExperienceGuideDialog owner, Animator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.maskView.setVisibility(View.GONE);
        owner.maskButton.setVisibility(View.GONE);
        owner.maskTip.setVisibility(View.GONE);

        // Cancelling stops that animator from updating the views that were just hidden.
        animator.cancel();
    }
}
