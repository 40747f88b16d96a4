/*
 * Click handler that finishes the activity it holds, whichever view was tapped, and keeps no other
 * state.
 */
package app.dialog.click;

import android.view.View;

import com.xq.qyad.ui.dialog.LaxinDialogActivity;

public final class LaxinCloseListener implements View.OnClickListener {
    public final LaxinDialogActivity activity;
    public LaxinCloseListener(LaxinDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.finish(); }
}
