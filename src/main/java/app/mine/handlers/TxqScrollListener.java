/*
 * Scroll listener that pages in more TxqMyActivity records. After each scroll it checks whether
 * the list has reached its bottom. If hasMore is set, it asks the activity to load the page after
 * pageIndex.
 */
package app.mine.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.xq.qyad.ui.mine.TxqMyActivity;

public class TxqScrollListener extends RecyclerView.OnScrollListener {
    public final TxqMyActivity activity;

    public TxqScrollListener(TxqMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Passed straight to the superclass; state changes trigger no loading.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reached the bottom when the visible extent plus offset covers the whole range
        boolean isBottom = false;
        if (recyclerView != null) {
            int extent = recyclerView.computeVerticalScrollExtent();
            // Example: offset 1500 plus extent 500 against a range of 2000 is at the bottom, while
            // a range of 2100 is not.
            if (recyclerView.computeVerticalScrollOffset() + extent >= recyclerView.computeVerticalScrollRange()) {
                isBottom = true;
            }
        }
        if (isBottom && activity.hasMore) {
            activity.loadPage(activity.pageIndex + 1);
        }
    }
}
