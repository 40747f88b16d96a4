/*
 * Click handler that, from the settings activity, opens the privacy policy via AppUtils; settings
 * state is left as it was.
 */
package app.login.listener;

import android.view.View;

import app.util.AppUtils;

import com.xq.qyad.ui.login.SetActivity;

public final class SetStartListener2 implements View.OnClickListener {
    public final SetActivity activity;
    public SetStartListener2(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startPrivacyPolicy(activity);
    }
}
