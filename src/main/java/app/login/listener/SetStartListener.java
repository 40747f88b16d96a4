/*
 * Click handler on the settings screen that opens the privacy policy through AppUtils, passing the
 * settings activity.
 */
package app.login.listener;

import android.view.View;

import app.util.AppUtils;

import com.xq.qyad.ui.login.SetActivity;

public final class SetStartListener implements View.OnClickListener {
    public final SetActivity activity;
    public SetStartListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startPrivacyPolicy(activity);
    }
}
