/*
 * Click handler that closes the settings screen by finishing the SetActivity it was given at
 * construction.
 */
package app.login.listener;

import android.view.View;

import com.xq.qyad.ui.login.SetActivity;

public final class SetExitListener implements View.OnClickListener {
    public final SetActivity activity;
    public SetExitListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
