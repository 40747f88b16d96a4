/*
 * Click handler that flips the login screen's agreement flag on each click and swaps the checkbox
 * image to match, logging every click at verbose level.
 */
package app.login.listener;

import android.util.Log;
import android.view.View;

import com.xq.qyad.ui.login.LoginActivity;
import com.xy.ldzjjs.R;

import app.data.Logger2;

public final class LoginAgreeToggleListener implements View.OnClickListener {
    public final LoginActivity activity;
    public LoginAgreeToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger2.log(Log.VERBOSE, "LoginActivity", "onAgreeClick");
        boolean agreed = activity.agreed;
        agreed = !agreed;
        activity.agreed = agreed;
        // The image follows the new value, so a false flag becomes true and shows the chosen icon;
        // a second click sets it back to false and the unchosen icon.
        activity.binding.agree.setBackgroundResource(agreed ? R.mipmap.ic_act_login_chose : R.mipmap.ic_act_login_unchose);
    }
}
