package app.voice.ui.listener;

import android.content.DialogInterface;

/**
 * When the dialog is dismissed, the guide dialog is shown next.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MultipleRewardLandingActivity activity;

    public DialogDismissListener(MultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.showGuideDialog();
    }
}
