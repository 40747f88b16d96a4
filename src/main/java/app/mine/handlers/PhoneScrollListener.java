/*
 * Scroll listener for PhoneSuipianActivity's list. On every scroll event it tests whether the list
 * is at its bottom. When the activity's hasMore is true, it requests page pageIndex + 1 through
 * loadPage.
 */
package app.mine.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.xq.qyad.ui.mine.PhoneSuipianActivity;

public class PhoneScrollListener extends RecyclerView.OnScrollListener {
    public final PhoneSuipianActivity activity;

    public PhoneScrollListener(PhoneSuipianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only delegates to the superclass; no paging happens on state changes.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reached the bottom when the visible extent plus offset covers the whole range
        boolean isBottom = false;
        if (recyclerView != null) {
            int extent = recyclerView.computeVerticalScrollExtent();
            // Example: offset 900 plus extent 600 against a range of 1500 meets the >= test, so
            // the list counts as at its bottom.
            if (recyclerView.computeVerticalScrollOffset() + extent >= recyclerView.computeVerticalScrollRange()) {
                isBottom = true;
            }
        }
        if (isBottom && activity.hasMore) {
            activity.loadPage(activity.pageIndex + 1);
        }
    }
}
