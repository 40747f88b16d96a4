/*
 * Each removal, addition, move and change that RecyclerView reports is queued in a pending list,
 * and the view gets its starting offset or alpha right away. runPendingAnimations then starts them
 * all: removals at once, moves and changes after the removal duration, and additions after that
 * plus the longer of the move and change durations. Once an animation starts, its holder goes into
 * the public *Animations lists, and those lists together with the pending ones decide isRunning.
 * endAnimation takes one holder out of every pending list, restores its view and reports it
 * finished. endAnimations does the same for every pending item and also cancels the running ones.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Item animator that collects the list's changes and runs them together: removals first, then
 * moves and changes, then additions. Subclasses say how an item scales in and out; an item whose
 * prepare step returns false fades instead.
 */
public abstract class PendingItemAnimator extends SimpleItemAnimator {

    /** Start and end points of one changed item. */
    public static class ChangeInfo {
        /**
         * endAnimation sets the ended side to null, and runChange skips a null side. An entry
         * leaves pendingChanges only when both sides are null.
         */
        public RecyclerView.ViewHolder oldHolder;
        public RecyclerView.ViewHolder newHolder;
        /**
         * Layout positions given by RecyclerView; runChange moves the old view by toX - fromX and
         * toY - fromY.
         */
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                          int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * One queued move; fromX and fromY already include the view's translation at the time the move
     * was asked for.
     */
    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<MoveInfo> pendingMoves = new ArrayList<>();
    private final List<ChangeInfo> pendingChanges = new ArrayList<>();
    /**
     * Holders whose prepare step chose scaling; runAdd and runChange look them up to pick scale or
     * fade.
     */
    private final Set<RecyclerView.ViewHolder> scaledAdds = new HashSet<>();
    private final Set<RecyclerView.ViewHolder> scaledChanges = new HashSet<>();

    /**
     * Holders whose animation has started; isRunning counts these as well as the pending lists.
     */
    public final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /** Sets the item up before it is removed; true to remove it with {@link #applyScaleOut}. */
    public abstract boolean resetScale(RecyclerView.ViewHolder holder);

    /**
     * Adds the removal's scale-out properties to the given animator and returns it; runRemove then
     * sets the duration and listener and starts it.
     */
    public abstract ViewPropertyAnimator applyScaleOut(ViewPropertyAnimator animator);

    /** Sets a new item up before it appears; true to show it with {@link #applyScaleIn}. */
    public abstract boolean prepareScaleIn(RecyclerView.ViewHolder holder);

    /**
     * Adds an addition's scale-in properties; runAdd sets the duration and listener.
     */
    public abstract ViewPropertyAnimator applyScaleIn(ViewPropertyAnimator animator);

    /** Sets the new view of a changed item up; true to show it with {@link #applyScaleInChange}. */
    public abstract boolean prepareScaleInChange(RecyclerView.ViewHolder holder);

    /**
     * Adds the scale-in of a changed item's new view to an animator that already carries
     * translation back to 0 and the change duration.
     */
    public abstract ViewPropertyAnimator applyScaleInChange(ViewPropertyAnimator animator);

    /** How the old view of a changed item goes. */
    public abstract ViewPropertyAnimator applyScaleOutChange(ViewPropertyAnimator animator);

    /** Puts a view back to its resting state after a cut-short animation. */
    public abstract void resetView(View view);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ends whatever this holder was still doing, so an item never sits in two queues at once.
        endAnimation(holder);
        pendingRemovals.add(holder);
        // Always true, so RecyclerView will call runPendingAnimations.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // A false answer means fade: alpha 0 now, and runAdd animates it to 1.
        if (prepareScaleIn(holder)) {
            scaledAdds.add(holder);
        } else {
            holder.itemView.setAlpha(0);
        }
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Starts from where the view is drawn, not where it is laid out: a view laid out at 0 but
        // still translated by 30 counts as being at 30.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        // Called only after the translation is read, because ending a pending move resets it to 0.
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With nothing to animate, the move is reported finished at once, and false tells
        // RecyclerView that no run is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is already laid out at its target, so a negative offset keeps it drawn where it
        // was. For example, moving from 30 to 100 gives translation -70, which runMove then
        // animates to 0.
        if (deltaX != 0) view.setTranslationX(-deltaX);
        if (deltaY != 0) view.setTranslationY(-deltaY);
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // Read before endAnimation, which may zero the translation, and written back afterwards so
        // the old view stays where it is drawn.
        float prevX = oldHolder.itemView.getTranslationX();
        float prevY = oldHolder.itemView.getTranslationY();
        endAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(prevX);
        oldHolder.itemView.setTranslationY(prevY);
        if (newHolder != null) {
            endAnimation(newHolder);
            // Puts the new view at the old view's drawn spot. For example, fromX 0, toX 100 and
            // prevX 20 give translation -80, so the new view, laid out at 100, is drawn at 20.
            newHolder.itemView.setTranslationX(-(int) (toX - fromX - prevX));
            newHolder.itemView.setTranslationY(-(int) (toY - fromY - prevY));
            if (prepareScaleInChange(newHolder)) {
                scaledChanges.add(newHolder);
            } else {
                newHolder.itemView.setAlpha(0);
            }
        }
        // newHolder may be null; in that case only the old view animates.
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Emptiness is captured before the lists are drained, because the delays below depend on
        // it.
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !pendingMoves.isEmpty();
        boolean changes = !pendingChanges.isEmpty();
        boolean additions = !pendingAdditions.isEmpty();
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            runRemove(holder);
        }
        // Removals have all started, so their queue empties here; the other queues lose their
        // entries one by one as each batch runs.
        pendingRemovals.clear();

        // Moves and changes wait for removals to end (for example 120 ms), or start at once if
        // there are no removals.
        long removeDelay = removals ? getRemoveDuration() : 0;
        if (moves) {
            // A copy of the queue is run later, and each entry runs only if it is still pending,
            // so an entry ended by endAnimation in the meantime is skipped.
            List<MoveInfo> batch = new ArrayList<>(pendingMoves);
            later(batch.get(0).holder.itemView, removeDelay, () -> {
                for (MoveInfo move : batch) {
                    if (pendingMoves.remove(move)) runMove(move);
                }
            });
        }
        if (changes) {
            List<ChangeInfo> batch = new ArrayList<>(pendingChanges);
            // Posted on the first old view's animation timeline; the view only supplies the
            // timing.
            later(batch.get(0).oldHolder.itemView, removeDelay, () -> {
                for (ChangeInfo change : batch) {
                    if (pendingChanges.remove(change)) runChange(change);
                }
            });
        }
        if (additions) {
            List<RecyclerView.ViewHolder> batch = new ArrayList<>(pendingAdditions);
            // Additions wait for removals, then for the longer of moves and changes; for example
            // 120 + max(250, 250) = 370 ms.
            long delay = removeDelay + Math.max(moves ? getMoveDuration() : 0, changes ? getChangeDuration() : 0);
            later(batch.get(0).itemView, delay, () -> {
                for (RecyclerView.ViewHolder holder : batch) {
                    if (pendingAdditions.remove(holder)) runAdd(holder);
                }
            });
        }
    }

    private static void later(View view, long delay, Runnable run) {
        // A zero delay runs the batch right away, inside this call.
        if (delay == 0) {
            run.run();
        } else {
            view.postOnAnimationDelayed(run, delay);
        }
    }

    private void runRemove(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimator animator = view.animate();
        // Recorded before the start, so isRunning is true from this point on.
        removeAnimations.add(holder);
        if (resetScale(holder)) {
            applyScaleOut(animator).setDuration(getRemoveDuration())
                    .setListener(new RemoveAnimationListener(this, animator, view, holder)).start();
        } else {
            animator.alpha(0).setDuration(getRemoveDuration())
                    .setListener(new FadeRemoveListener(this, holder, animator, view)).start();
        }
    }

    private void runAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimator animator = view.animate();
        addAnimations.add(holder);
        // remove() both tests the holder and clears its mark, so a holder reused later starts
        // unmarked.
        if (scaledAdds.remove(holder)) {
            applyScaleIn(animator).setDuration(getAddDuration())
                    .setListener(new AddAnimationListener(this, view, animator, holder)).start();
        } else {
            animator.alpha(1).setDuration(getAddDuration())
                    .setListener(new FadeAddListener(this, holder, view, animator)).start();
        }
    }

    private void runMove(MoveInfo move) {
        View view = move.holder.itemView;
        int deltaX = move.toX - move.fromX;
        int deltaY = move.toY - move.fromY;
        // animate() returns the same animator each time, so these calls and the one below build
        // one animation toward translation 0 on the axes that moved.
        if (deltaX != 0) view.animate().translationX(0);
        if (deltaY != 0) view.animate().translationY(0);
        ViewPropertyAnimator animator = view.animate();
        moveAnimations.add(move.holder);
        animator.setDuration(getMoveDuration())
                .setListener(new MoveAnimationListener(this, move.holder, deltaX, view, deltaY, animator)).start();
    }

    private void runChange(ChangeInfo change) {
        if (change.oldHolder != null) {
            View oldView = change.oldHolder.itemView;
            // The old view moves by the full layout offset toward where the new view is laid out,
            // while applyScaleOutChange adds its exit.
            ViewPropertyAnimator oldAnimator = oldView.animate().setDuration(getChangeDuration());
            changeAnimations.add(change.oldHolder);
            oldAnimator.translationX(change.toX - change.fromX).translationY(change.toY - change.fromY);
            applyScaleOutChange(oldAnimator)
                    .setListener(new ChangeAnimatorListener(this, change, oldAnimator, oldView, change.oldHolder)).start();
        }
        RecyclerView.ViewHolder newHolder = change.newHolder;
        if (newHolder == null) {
            return;
        }
        View newView = newHolder.itemView;
        ViewPropertyAnimator newAnimator = newView.animate();
        changeAnimations.add(newHolder);
        // The new view slides from the offset set in animateChange back to 0.
        newAnimator.translationX(0).translationY(0).setDuration(getChangeDuration());
        if (scaledChanges.remove(newHolder)) {
            applyScaleInChange(newAnimator);
        } else {
            newAnimator.alpha(1);
        }
        newAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dispatchChangeStarting(newHolder, false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first because the view keeps a single animator, and this listener would
                // otherwise fire again on its next animation.
                newAnimator.setListener(null);
                // Alpha, scale state and translation are all reset so that a recycled view shows
                // normally.
                newView.setAlpha(1);
                resetView(newView);
                newView.setTranslationX(0);
                newView.setTranslationY(0);
                dispatchChangeFinished(newHolder, false);
                changeAnimations.remove(newHolder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.animate().cancel();
        // Walks backwards so that remove(i) does not skip the next entry.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchMoveFinished(holder);
                pendingMoves.remove(i);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo change = pendingChanges.get(i);
            if (change.oldHolder == holder || change.newHolder == holder) {
                view.setAlpha(1);
                resetView(view);
                view.setTranslationX(0);
                view.setTranslationY(0);
                // The second argument says whether the ended view is the old one of the change.
                dispatchChangeFinished(holder, change.oldHolder == holder);
                if (change.oldHolder == holder) {
                    change.oldHolder = null;
                } else {
                    change.newHolder = null;
                }
                // The entry stays while its other side still has to run.
                if (change.oldHolder == null && change.newHolder == null) {
                    pendingChanges.remove(i);
                }
            }
        }
        // A pending removal or addition is undone: the view is made fully visible, reset, then
        // reported finished.
        if (pendingRemovals.remove(holder)) {
            view.setAlpha(1);
            resetView(view);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            // Also clears the scale choice made in animateAdd.
            scaledAdds.remove(holder);
            view.setAlpha(1);
            resetView(view);
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !addAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !moveAnimations.isEmpty() || !changeAnimations.isEmpty();
    }

    /** Tells the list that all animations are over once none is pending or running. */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Loops over copies, since endAnimation removes from these lists while they are being
        // looped.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (MoveInfo move : new ArrayList<>(pendingMoves)) {
            endAnimation(move.holder);
        }
        for (ChangeInfo change : new ArrayList<>(pendingChanges)) {
            if (change.oldHolder != null) endAnimation(change.oldHolder);
            if (change.newHolder != null) endAnimation(change.newHolder);
        }
        // Running animations are only cancelled here; a holder in more than one list is cancelled
        // once for each list.
        List<RecyclerView.ViewHolder> running = new ArrayList<>(removeAnimations);
        running.addAll(addAnimations);
        running.addAll(moveAnimations);
        running.addAll(changeAnimations);
        for (RecyclerView.ViewHolder holder : running) {
            holder.itemView.animate().cancel();
        }
        // Reported finished without checking, once all pending work has been ended.
        dispatchAnimationsFinished();
    }
}
