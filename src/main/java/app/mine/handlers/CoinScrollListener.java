/*
 * Scroll listener that pages in more coin records. After each scroll it checks whether the list
 * has reached its bottom. If the activity's hasMore flag is set, it asks the activity to load the
 * page after its current pageIndex.
 */
package app.mine.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.xq.qyad.ui.mine.CoinMyActivity;

public class CoinScrollListener extends RecyclerView.OnScrollListener {
    public final CoinMyActivity activity;

    public CoinScrollListener(CoinMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Scroll-state changes are only passed to the superclass; paging is decided in onScrolled
        // alone.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reached the bottom when the visible extent plus offset covers the whole range
        boolean isBottom = false;
        if (recyclerView != null) {
            int extent = recyclerView.computeVerticalScrollExtent();
            // Example: offset 1200 plus extent 800 against a range of 2000 counts as the bottom. A
            // list shorter than its view (offset 0, extent equal to range) also counts.
            if (recyclerView.computeVerticalScrollOffset() + extent >= recyclerView.computeVerticalScrollRange()) {
                isBottom = true;
            }
        }
        if (isBottom && activity.hasMore) {
            activity.loadPage(activity.pageIndex + 1);
        }
    }
}
