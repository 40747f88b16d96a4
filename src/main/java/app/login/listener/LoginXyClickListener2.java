/*
 * Click handler that logs "onXYClick" at verbose level with the LoginActivity tag via Logger2 and
 * does nothing more to the screen.
 */
package app.login.listener;

import android.util.Log;
import android.view.View;

import com.xq.qyad.ui.login.LoginActivity;

import app.data.Logger2;

public final class LoginXyClickListener2 implements View.OnClickListener {
    public final LoginActivity activity;
    public LoginXyClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger2.log(Log.VERBOSE, "LoginActivity", "onXYClick");
    }
}
