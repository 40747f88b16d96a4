/*
 * Click handler that switches the activity's tab by calling switchTab with false;
 * FenretroToggleOnListener does the same with true.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

public final
class FenretroToggleOffListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.switchTab(false);
    }

    public FenretroToggleOffListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
