/*
 * Animator listener for one translation move animation of a PendingItemAnimator. It holds the
 * deltas of the move, reports the start to the owner, and on cancel clears translation only on the
 * axes that moved. On end it detaches, reports the move as finished, removes the holder from
 * moveAnimations and lets the owner check for completion.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class MoveAnimationListener extends AnimatorListenerAdapter {
    public final PendingItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animator;

    public MoveAnimationListener(PendingItemAnimator owner, RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.dispatchMoveStarting(holder);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only the moved axes are cleared; for example, deltaX 0 and deltaY -48 reset translationY
        // alone and leave any X translation untouched.
        if (deltaX != 0) view.setTranslationX(0);
        if (deltaY != 0) view.setTranslationY(0);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // End also follows a cancel, so this bookkeeping runs once per animation whether the move
        // completes or is cancelled.
        this.animator.setListener(null);
        owner.dispatchMoveFinished(holder);
        owner.moveAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
