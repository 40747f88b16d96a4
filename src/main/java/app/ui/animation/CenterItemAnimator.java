/*
 * Item animator that animates list changes by scaling along the axis chosen by its AlignType: X
 * scales width, Y scales height, and CENTER scales both. Prepare steps set a starting scale of 0
 * on the holder's item view. Apply steps add a scale target of 0 or 1 to the given
 * ViewPropertyAnimator and return it for chaining. Reset steps put both scales back to 1.
 */
package app.ui.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class CenterItemAnimator extends PendingItemAnimator {
    /**
     * Not final and read on every call, so a change affects only animations that start afterwards;
     * a null value makes each switch throw NullPointerException.
     */
    public AlignType direction;

    public CenterItemAnimator(AlignType direction) {
        this.direction = direction;
    }

    @Override
    public ViewPropertyAnimator applyScaleOutChange(ViewPropertyAnimator objectAnimator) {
        switch (direction) {
            case X:
                // Scale 0 shrinks the item toward its pivot, which is the view's centre unless
                // prepareScaleInChange has moved it.
                return objectAnimator.scaleX(0);
            case Y:
                return objectAnimator.scaleY(0);
            case CENTER:
                // Same targets as applyScaleOut; the two scale-out variants differ only in which
                // caller uses them.
                return objectAnimator.scaleX(0).scaleY(0);
            default:
                // All three constants are handled, so the default branch only returns the animator
                // without a scale target.
                return objectAnimator;
        }
    }

    @Override
    public boolean resetScale(RecyclerView.ViewHolder holder) {
        // Both axes are reset whatever the direction is.
        holder.itemView.setScaleX(1);
        holder.itemView.setScaleY(1);
        return true;
    }

    @Override
    public ViewPropertyAnimator applyScaleOut(ViewPropertyAnimator objectAnimator) {
        switch (direction) {
            case X:
                return objectAnimator.scaleX(0);
            case Y:
                return objectAnimator.scaleY(0);
            case CENTER:
                return objectAnimator.scaleX(0).scaleY(0);
            default:
                return objectAnimator;
        }
    }

    @Override
    public boolean prepareScaleIn(RecyclerView.ViewHolder holder) {
        // No default branch is needed, since each of the three constants sets a starting scale.
        switch (direction) {
            case X:
                holder.itemView.setScaleX(0);
                break;
            case Y:
                holder.itemView.setScaleY(0);
                break;
            case CENTER:
                holder.itemView.setScaleX(0);
                holder.itemView.setScaleY(0);
                break;
        }
        return true;
    }

    @Override
    public ViewPropertyAnimator applyScaleInChange(ViewPropertyAnimator objectAnimator) {
        switch (direction) {
            case X:
                // Same targets as applyScaleIn; the change variant differs only in the pivot that
                // prepareScaleInChange moves.
                return objectAnimator.scaleX(1);
            case Y:
                return objectAnimator.scaleY(1);
            case CENTER:
                return objectAnimator.scaleX(1).scaleY(1);
            default:
                return objectAnimator;
        }
    }

    @Override
    public boolean prepareScaleInChange(RecyclerView.ViewHolder holder) {
        // The pivot moves to the bottom-left corner, so the new view grows out of that corner.
        // Before layout getHeight is 0, which puts the pivot at top-left.
        holder.itemView.setPivotX(0);
        holder.itemView.setPivotY(holder.itemView.getHeight());
        // With direction Y the item grows upward from its bottom edge, and with X it grows
        // rightward from its left edge. For example, a laid-out item 120 pixels tall gets pivot Y
        // 120.
        switch (direction) {
            case X:
                holder.itemView.setScaleX(0);
                break;
            case Y:
                holder.itemView.setScaleY(0);
                break;
            case CENTER:
                holder.itemView.setScaleX(0);
                holder.itemView.setScaleY(0);
                break;
        }
        return true;
    }

    @Override
    public ViewPropertyAnimator applyScaleIn(ViewPropertyAnimator objectAnimator) {
        switch (direction) {
            case X:
                return objectAnimator.scaleX(1);
            case Y:
                return objectAnimator.scaleY(1);
            case CENTER:
                return objectAnimator.scaleX(1).scaleY(1);
            default:
                return objectAnimator;
        }
    }

    @Override
    public void resetView(View view) {
        // Only scale is restored here; a pivot moved by prepareScaleInChange stays where it was.
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
