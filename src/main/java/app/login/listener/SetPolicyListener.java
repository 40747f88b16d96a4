/*
 * Click handler on the settings screen that opens the service agreement through AppUtils, passing
 * the settings activity.
 */
package app.login.listener;

import android.view.View;

import app.util.AppUtils;

import com.xq.qyad.ui.login.SetActivity;

public final class SetPolicyListener implements View.OnClickListener {
    public final SetActivity activity;
    public SetPolicyListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startServiceAgreement(activity);
    }
}
