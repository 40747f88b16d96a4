/*
 * Click handler that hides the cancel and login views of the login screen; GONE also frees the
 * layout space they took.
 */
package app.login.listener;

import android.view.View;

import com.xq.qyad.ui.login.LoginActivity;

public final class LoginHideViewsListener implements View.OnClickListener {
    public final LoginActivity activity;
    public LoginHideViewsListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.cancel.setVisibility(View.GONE);
        activity.binding.login.setVisibility(View.GONE);
    }
}
