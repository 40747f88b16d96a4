/*
 * Click handler that closes the activity by calling finish when its view is tapped.
 */
package app.fenretro;

import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

public final
class CloseActivityListener implements View.OnClickListener {

    public final FenretroIndexActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CloseActivityListener(FenretroIndexActivity activity) {
        this.activity = activity;
    }
}
