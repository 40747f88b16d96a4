/*
 * Click handler that calls AppUtils.startTixianActivity with the held task fragment's context,
 * read at click time rather than at construction.
 */
package app.task.fragment;

import android.view.View;

import app.util.AppUtils;

public final class ServiceClickListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public ServiceClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startTixianActivity(fragment.getContext());
    }
}
