/*
 * Click handler for leaving the cash panel: it closes the panel and starts a new round on the
 * activity.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

/**
 * Same steps as HideCashPanelAndRefreshListener: hide the cash panel, then call startFenretro.
 */
public final
class HideCashPanelAndReloadListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        // The panel is hidden first, so it is already gone when startFenretro runs.
        activity.binding.cashPanel.setVisibility(View.GONE);
        activity.startFenretro();
    }

    public HideCashPanelAndReloadListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
