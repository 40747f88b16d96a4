package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

/**
 * Click handler that calls clickWatchVideo; FenretroReloadListener does exactly the same.
 */
public final
class FenretroRefreshListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.clickWatchVideo();
    }

    public FenretroRefreshListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
