/*
 * Click handler that hides the activity's topPanel with View.GONE, so the panel also stops taking
 * layout space; HideTopPanelListener does the same.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

public final
class CloseTopPanelListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.topPanel.setVisibility(View.GONE);
    }

    public CloseTopPanelListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
