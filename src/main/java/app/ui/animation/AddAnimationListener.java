/*
 * Animator listener attached to one scale-type add animation of a PendingItemAnimator. It reports
 * the start to the owner and calls the owner's resetView on cancel. On end it detaches itself,
 * reports the add as finished, removes the holder from the owner's addAnimations and asks the
 * owner to check whether everything is done. The pause, repeat and resume overrides only call the
 * superclass.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class AddAnimationListener extends AnimatorListenerAdapter {
    public final PendingItemAnimator owner;
    public final View view;
    public final ViewPropertyAnimator animator;
    public final RecyclerView.ViewHolder holder;

    public AddAnimationListener(PendingItemAnimator owner, View view, ViewPropertyAnimator animator, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.view = view;
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Cancel only restores the view; the bookkeeping still happens in onAnimationEnd, which
        // the animator calls after onAnimationCancel.
        owner.resetView(view);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The ViewPropertyAnimator from view.animate() is shared per view, so clearing the
        // listener stops it from firing for later animations on the same view.
        this.animator.setListener(null);
        owner.dispatchAddFinished(holder);
        owner.addAnimations.remove(holder);
        // Called last, after the holder has left addAnimations, so the owner's check sees the
        // updated list.
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationPause(Animator animator) {
        super.onAnimationPause(animator);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
    }

    @Override
    public void onAnimationResume(Animator animator) {
        super.onAnimationResume(animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        owner.dispatchAddStarting(holder);
    }
}
