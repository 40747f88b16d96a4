/*
 * Click handler that opens the activity launched by AppUtils.startPhoneSuipianActivity from the
 * fragment's context, the same target as SettingsClickListener.
 */
package app.task.fragment;

import android.view.View;

import app.util.AppUtils;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public PermissionSettingsClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startPhoneSuipianActivity(fragment.getContext());
    }
}
