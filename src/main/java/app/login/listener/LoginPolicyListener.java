/*
 * Click handler that opens the service agreement through AppUtils, passing the login activity; the
 * login screen's own state is left unchanged.
 */
package app.login.listener;

import android.view.View;

import app.util.AppUtils;

import com.xq.qyad.ui.login.LoginActivity;

public final class LoginPolicyListener implements View.OnClickListener {
    public final LoginActivity activity;
    public LoginPolicyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startServiceAgreement(activity);
    }
}
