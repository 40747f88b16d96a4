/*
 * Click handler that opens the activity launched by AppUtils.startPhoneSuipianActivity, the same
 * target used by PermissionSettingsClickListener and SettingsClickListener.
 */
package app.task.fragment;

import android.view.View;

import app.util.AppUtils;

public final class ContextSettingsClickListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public ContextSettingsClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startPhoneSuipianActivity(fragment.getContext());
    }
}
