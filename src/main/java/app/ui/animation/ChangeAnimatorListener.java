/*
 * Animator listener for one view in a change animation of a PendingItemAnimator, tracked in the
 * owner's bookkeeping by the change's old holder. On start it reports a change start for that old
 * holder. On end it detaches and restores alpha, scale and translation. It then reports the
 * finish, removes the old holder from changeAnimations and asks the owner to check for completion.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ChangeAnimatorListener extends AnimatorListenerAdapter {
    public final PendingItemAnimator owner;
    public final PendingItemAnimator.ChangeInfo changeInfo;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final RecyclerView.ViewHolder holder;

    public ChangeAnimatorListener(PendingItemAnimator owner, PendingItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator animator, View view, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.dispatchChangeStarting(changeInfo.oldHolder, true);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the listener stops this callback from firing on later animations that reuse the
        // view's shared ViewPropertyAnimator.
        this.animator.setListener(null);
        view.setAlpha(1);
        // The old view's offset and scale are reset so the recycled view is drawn in place.
        owner.resetView(view);
        view.setTranslationX(0);
        view.setTranslationY(0);
        owner.dispatchChangeFinished(changeInfo.oldHolder, true);
        // The entry is removed by changeInfo.oldHolder, the same holder passed to the start and
        // finish dispatches.
        owner.changeAnimations.remove(changeInfo.oldHolder);
        owner.dispatchFinishedWhenDone();
    }
}
