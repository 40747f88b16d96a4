/*
 * Keeps a page indicator in step with a RecyclerView adapter by refreshing it whenever the adapter
 * reports a full data change.
 */
package app.indicator;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

public class PageIndicatorObserver extends RecyclerView.AdapterDataObserver {
    public final PageIndicatorView indicatorView;

    public PageIndicatorObserver(PageIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Only the whole-data onChanged is handled, so item-range notifications leave the
        // indicator as it is.
        indicatorView.refreshIndicator();
    }
}
