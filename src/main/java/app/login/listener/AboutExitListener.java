/*
 * Click handler that closes the about screen by finishing the AboutActivity it was given at
 * construction; it keeps no other state.
 */
package app.login.listener;

import android.view.View;

import com.xq.qyad.ui.login.AboutActivity;

public final class AboutExitListener implements View.OnClickListener {
    public final AboutActivity activity;
    public AboutExitListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
