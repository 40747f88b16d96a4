/*
 * Dismisses the dialog held by this listener, not the one passed to onAction, and then closes the
 * ad through the activity stack manager.
 */
package app.live.room;

import app.util.ActivityStackManager;
import app.voice.dialog.AlertDialog2;

public final class DialogConfirmListener implements AlertDialog2.AlertActionListener {
    public final AlertDialog2 dialog;

    @Override
    public final void onAction(AlertDialog2 dialog) {
        this.dialog.dismiss();
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }

    public DialogConfirmListener(AlertDialog2 dialog) {
        this.dialog = dialog;
    }
}
