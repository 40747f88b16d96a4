/*
 * Click handler that calls VideoActivity.resetTabs on every click of its view.
 */
package app.ui.listeners;

import android.view.View;

import com.xq.qyad.ui.bd.VideoActivity;

public final class VideoCloseClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.resetTabs();
    }

    public VideoCloseClickListener(VideoActivity activity) {
        this.activity = activity;
    }
}
