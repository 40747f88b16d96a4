package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

/**
 * Hides the cash panel first, then starts a new round through startFenretro.
 */
public final
class HideCashPanelAndRefreshListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.cashPanel.setVisibility(View.GONE);
        activity.startFenretro();
    }

    public HideCashPanelAndRefreshListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
