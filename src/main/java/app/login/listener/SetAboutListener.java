/*
 * Click handler that opens the about screen from settings with an explicit Intent aimed at
 * AboutActivity; settings is not finished, so returning from about shows it again.
 */
package app.login.listener;

import android.content.Intent;
import android.view.View;

import com.xq.qyad.ui.login.AboutActivity;
import com.xq.qyad.ui.login.SetActivity;

public final class SetAboutListener implements View.OnClickListener {
    public final SetActivity activity;
    public SetAboutListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
