/*
 * Click handler that opens the privacy policy through AppUtils from the login activity; no login
 * state is changed by it.
 */
package app.login.listener;

import android.view.View;

import app.util.AppUtils;

import com.xq.qyad.ui.login.LoginActivity;

public final class LoginStartListener implements View.OnClickListener {
    public final LoginActivity activity;
    public LoginStartListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startPrivacyPolicy(activity);
    }
}
