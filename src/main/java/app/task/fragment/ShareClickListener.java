package app.task.fragment;

import android.view.View;

import app.util.AppUtils;

/**
 * Click handler that opens the Tixian activity through AppUtils, using the held fragment's context
 * as it stands when the view is clicked.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public ShareClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startTixianActivity(fragment.getContext());
    }
}
