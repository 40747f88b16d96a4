/*
 * Click handler that marks the agreement as accepted on the login screen, shows the chosen icon,
 * hides the cancel and login views with GONE, then calls doLogin to start logging in.
 */
package app.login.listener;

import android.view.View;

import com.xq.qyad.ui.login.LoginActivity;
import com.xy.ldzjjs.R;

public final class LoginAgreeSelectListener implements View.OnClickListener {
    public final LoginActivity activity;
    public LoginAgreeSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.agreed = true;
        activity.binding.agree.setBackgroundResource(R.mipmap.ic_act_login_chose);
        activity.binding.cancel.setVisibility(View.GONE);
        activity.binding.login.setVisibility(View.GONE);
        activity.doLogin();
    }
}
