/*
 * Click handler on the settings screen that logs a verbose "doLogout" entry and then hands the
 * whole logout to AppUtils with the settings activity.
 */
package app.login.listener;

import android.util.Log;
import android.view.View;

import app.util.AppUtils;

import com.xq.qyad.ui.login.SetActivity;

import app.data.Logger2;

public final class LogoutListener implements View.OnClickListener {
    public final SetActivity activity;
    public LogoutListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger2.log(Log.VERBOSE, "SetActivity", "doLogout");
        AppUtils.logout(activity);
    }
}
