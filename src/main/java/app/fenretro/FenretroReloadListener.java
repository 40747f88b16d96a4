/*
 * Sends a tap to the activity's watch-video handler and keeps no state other than the activity
 * reference.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

/**
 * Click handler that calls clickWatchVideo, the same as FenretroRefreshListener.
 */
public final
class FenretroReloadListener implements View.OnClickListener {

    /**
     * Activity the click is forwarded to, set when the listener is built.
     */
    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.clickWatchVideo();
    }

    public FenretroReloadListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
