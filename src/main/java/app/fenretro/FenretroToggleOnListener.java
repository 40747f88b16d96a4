/*
 * Sends a tap to the activity's tab switch with the flag set to true and does nothing else.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

/**
 * Click handler that calls switchTab(true); FenretroToggleOffListener passes false.
 */
public final
class FenretroToggleOnListener implements View.OnClickListener {

    /**
     * Activity whose switchTab is called on each click.
     */
    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.switchTab(true);
    }

    public FenretroToggleOnListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
