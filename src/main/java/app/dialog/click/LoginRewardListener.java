/*
 * Click handler that calls tryShowRewardVideo on the activity with the fixed arguments 25 and
 * false on every tap.
 */
package app.dialog.click;

import android.view.View;

import com.xq.qyad.ui.dialog.LoginDialogActivity;

public final class LoginRewardListener implements View.OnClickListener {
    public final LoginDialogActivity activity;
    public LoginRewardListener(LoginDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.tryShowRewardVideo(25, false); }
}
