/*
 * Throttled click handler that runs the mall video page's buy action through
 * MallVideoView.performBuy.
 */
package app.live.room;

import android.view.View;

import app.util.ThrottledClickListener;

public class ReplayClickListener extends ThrottledClickListener {

    public final MallVideoView page;

    public ReplayClickListener(MallVideoView page) {
        this.page = page;
    }

    @Override
    public void onThrottledClick(View v) {
        MallVideoView.performBuy(page);
    }
}
