/*
 * Click handler that hides the activity's topPanel with View.GONE, the same thing
 * CloseTopPanelListener does.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

public final
class HideTopPanelListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.topPanel.setVisibility(View.GONE);
    }

    public HideTopPanelListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
