/*
 * Click handler that closes the login screen by finishing the LoginActivity it holds; nothing else
 * is changed.
 */
package app.login.listener;

import android.view.View;

import com.xq.qyad.ui.login.LoginActivity;

public final class LoginExitListener implements View.OnClickListener {
    public final LoginActivity activity;
    public LoginExitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
