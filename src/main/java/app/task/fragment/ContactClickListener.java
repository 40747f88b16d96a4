/*
 * Click handler that opens the sign ad activity, taking the context from the held task fragment at
 * the moment of the click.
 */
package app.task.fragment;

import android.view.View;

import app.util.AppUtils;

public final class ContactClickListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public ContactClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startSignAdActivity(fragment.getContext());
    }
}
