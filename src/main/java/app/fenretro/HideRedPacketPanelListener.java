/*
 * Click handler that hides redPacketPanel with View.GONE. ShowRedPacketPanelListener makes the
 * same panel visible again, and HideAwardPanelListener also hides it.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

public final
class HideRedPacketPanelListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.redPacketPanel.setVisibility(View.GONE);
    }

    public HideRedPacketPanelListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
