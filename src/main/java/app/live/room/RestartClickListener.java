/*
 * Throttled click handler that runs the same mall page buy action as the replay button, through
 * MallVideoView.performBuy.
 */
package app.live.room;

import android.view.View;

import app.util.ThrottledClickListener;

public class RestartClickListener extends ThrottledClickListener {

    public final MallVideoView page;

    public RestartClickListener(MallVideoView page) {
        this.page = page;
    }

    @Override
    public void onThrottledClick(View v) {
        MallVideoView.performBuy(page);
    }
}
