/*
 * Close-button handler for a GiveUpRewardDialog. It dismisses the dialog first, then forwards the
 * same view to the dialog's closeClickListener if one is set.
 */
package app.voice.dialog;

import android.view.View;

import app.util.ThrottledClickListener;

public class CloseClickListener extends ThrottledClickListener {

    public final GiveUpRewardDialog dialog;

    public CloseClickListener(GiveUpRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        dialog.dismiss();
        if (dialog.closeClickListener != null) {
            dialog.closeClickListener.onClick(v);
        }
    }
}
