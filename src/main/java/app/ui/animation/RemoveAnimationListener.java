/*
 * Animator listener for one scale-out remove animation of a PendingItemAnimator. It reports the
 * start to the owner. On end it detaches, restores the view through the owner's resetView, reports
 * the removal, removes the holder from removeAnimations and asks for a completion check. The
 * cancel, pause, repeat and resume overrides only call the superclass.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimationListener extends AnimatorListenerAdapter {
    public final PendingItemAnimator owner;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final RecyclerView.ViewHolder holder;

    public RemoveAnimationListener(PendingItemAnimator owner, ViewPropertyAnimator animator, View view, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.animator = animator;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel does nothing beyond the superclass; the view is still restored in onAnimationEnd,
        // which follows a cancel.
        super.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.animator.setListener(null);
        // resetView undoes the scale-out before the removal is reported, so a reused view is not
        // drawn collapsed. For example, CenterItemAnimator puts both scales back to 1.
        owner.resetView(view);
        owner.dispatchRemoveFinished(holder);
        owner.removeAnimations.remove(holder);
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
        owner.dispatchRemoveStarting(holder);
    }
}
