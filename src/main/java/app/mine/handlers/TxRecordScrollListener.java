/*
 * Scroll listener that loads further TxRecordActivity pages. Each scroll event checks whether the
 * list reaches its bottom. If the activity's hasMore is set, it calls loadPage with pageIndex + 1.
 */
package app.mine.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.xq.qyad.ui.mine.TxRecordActivity;

public class TxRecordScrollListener extends RecyclerView.OnScrollListener {
    public final TxRecordActivity activity;

    public TxRecordScrollListener(TxRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only delegates to the superclass; paging is decided in onScrolled.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reached the bottom when the visible extent plus offset covers the whole range
        boolean isBottom = false;
        if (recyclerView != null) {
            int extent = recyclerView.computeVerticalScrollExtent();
            // Example: offset 300 plus extent 700 against a range of 1000 satisfies >=, so the
            // list is treated as at its bottom.
            if (recyclerView.computeVerticalScrollOffset() + extent >= recyclerView.computeVerticalScrollRange()) {
                isBottom = true;
            }
        }
        if (isBottom && activity.hasMore) {
            activity.loadPage(activity.pageIndex + 1);
        }
    }
}
