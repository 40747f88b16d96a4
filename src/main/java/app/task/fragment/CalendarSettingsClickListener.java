/*
 * Click handler that opens the activity started by AppUtils.startCoinMyActivity, using the
 * fragment only to supply the context.
 */
package app.task.fragment;

import android.view.View;

import app.util.AppUtils;

public final class CalendarSettingsClickListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public CalendarSettingsClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startCoinMyActivity(fragment.getContext());
    }
}
