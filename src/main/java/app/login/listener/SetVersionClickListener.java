/*
 * Click handler for the version entry that logs the click and shows a short toast saying the app
 * is already the latest version; no update check is made.
 */
package app.login.listener;

import android.util.Log;
import android.view.View;

import com.xq.qyad.ui.login.SetActivity;

import app.data.Logger2;
import app.data.ToastUtils;

public final class SetVersionClickListener implements View.OnClickListener {
    public final SetActivity activity;
    public SetVersionClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger2.log(Log.VERBOSE, "SetActivity", "onVersionClick");
        ToastUtils.showShort("已是最新版");
    }
}
