/*
 * Animator listener for one fade-in add animation. It reports the add start and forces full alpha
 * if the fade is cancelled. On end it detaches from the shared view animator, reports the add as
 * finished, removes the holder from addAnimations and lets the owner check for completion.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class FadeAddListener extends AnimatorListenerAdapter {
    public final PendingItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animator;

    public FadeAddListener(PendingItemAnimator owner, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel only sets alpha to 1 so the item is not left partly transparent; the end callback
        // that follows still does the bookkeeping.
        view.setAlpha(1);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.animator.setListener(null);
        owner.dispatchAddFinished(holder);
        owner.addAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
