/*
 * Click handler that calls AppUtils.startTxqMyActivity with the held task fragment's context, read
 * when the click happens.
 */
package app.task.fragment;

import android.view.View;

import app.util.AppUtils;

public final class HelpClickListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public HelpClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startTxqMyActivity(fragment.getContext());
    }
}
