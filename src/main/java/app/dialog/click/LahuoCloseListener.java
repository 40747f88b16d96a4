/*
 * Click handler that finishes the activity it holds, whichever view was tapped, and keeps no other
 * state.
 */
package app.dialog.click;

import android.view.View;

import com.xq.qyad.ui.dialog.LahuoDialogActivity;

public final class LahuoCloseListener implements View.OnClickListener {
    public final LahuoDialogActivity activity;
    public LahuoCloseListener(LahuoDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.finish(); }
}
