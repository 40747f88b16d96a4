/*
 * Click handler that hides the activity's redPacketPanel with View.GONE.
 * HideRedPacketPanelListener hides the same panel and ShowRedPacketPanelListener shows it.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

public final
class HideAwardPanelListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.redPacketPanel.setVisibility(View.GONE);
    }

    public HideAwardPanelListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
