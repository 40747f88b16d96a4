package app.live.room;

import android.view.View;

/**
 * Runnable that shows the page's divider line and close view when it runs.
 */
public final class ShowDownloadViewsRunnable implements Runnable {
    public final LiveVideoView page;

    @Override
    public final void run() {
        page.dividerLine.setVisibility(View.VISIBLE);
        page.closeView.setVisibility(View.VISIBLE);
    }

    public ShowDownloadViewsRunnable(LiveVideoView page) {
        this.page = page;
    }
}
