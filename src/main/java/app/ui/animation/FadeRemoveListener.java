/*
 * Animator listener for one fade-out remove animation. It reports the start to the owner. On end
 * it detaches, restores alpha to 1, reports the removal, removes the holder from removeAnimations
 * and asks the owner for a completion check.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class FadeRemoveListener extends AnimatorListenerAdapter {
    public final PendingItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public FadeRemoveListener(PendingItemAnimator owner, RecyclerView.ViewHolder holder, ViewPropertyAnimator animator, View view) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.animator.setListener(null);
        // Alpha goes back to 1 after the fade so that the removed view is drawn normally if the
        // list reuses it.
        view.setAlpha(1);
        owner.dispatchRemoveFinished(holder);
        owner.removeAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
