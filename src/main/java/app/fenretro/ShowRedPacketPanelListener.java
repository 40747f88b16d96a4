/*
 * Click handler that makes the activity's redPacketPanel visible; HideRedPacketPanelListener and
 * HideAwardPanelListener set it back to View.GONE.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

public final
class ShowRedPacketPanelListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.redPacketPanel.setVisibility(View.VISIBLE);
    }

    public ShowRedPacketPanelListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
