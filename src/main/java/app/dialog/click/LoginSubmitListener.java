/*
 * Click handler that calls the activity's doDoubleReward with the string argument "0" each time
 * the view is tapped.
 */
package app.dialog.click;

import android.view.View;

import com.xq.qyad.ui.dialog.LoginDialogActivity;

public final class LoginSubmitListener implements View.OnClickListener {
    public final LoginDialogActivity activity;
    public LoginSubmitListener(LoginDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.doDoubleReward("0"); }
}
