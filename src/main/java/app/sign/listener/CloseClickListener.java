/*
 * Click handler that closes the sign-in screen by finishing the activity it was built with.
 */
package app.sign.listener;

import android.view.View;

import com.xq.qyad.ui.sign.SignAdActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final SignAdActivity activity;

    public CloseClickListener(SignAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View _view) {
        activity.finish();
    }
}
