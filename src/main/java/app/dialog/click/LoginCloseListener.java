/*
 * On tap, runs AppUtils.onLoginClose for the login dialog and then finishes it, without setting
 * any result.
 */
package app.dialog.click;

import android.view.View;

import app.util.AppUtils;

import com.xq.qyad.ui.dialog.LoginDialogActivity;

public final class LoginCloseListener implements View.OnClickListener {
    public final LoginDialogActivity activity;
    public LoginCloseListener(LoginDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) {
        AppUtils.onLoginClose(activity);
        activity.finish();
    }
}
