/*
 * Click handler that calls the login activity's doLogin, so each click starts another login
 * attempt.
 */
package app.login.listener;

import android.view.View;

import com.xq.qyad.ui.login.LoginActivity;

public final class LoginRefreshListener implements View.OnClickListener {
    public final LoginActivity activity;
    public LoginRefreshListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.doLogin();
    }
}
