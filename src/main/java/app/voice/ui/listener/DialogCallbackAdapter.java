/*
 * Closes the ad when the alert action fires: it dismisses the dialog given at construction, not
 * the callback's argument, then asks ActivityStackManager to close the ad.
 */
package app.voice.ui.listener;

import app.util.ActivityStackManager;
import app.voice.dialog.AlertDialog2;

public class DialogCallbackAdapter implements AlertDialog2.AlertActionListener{
    public final AlertDialog2 dialog;

    public DialogCallbackAdapter(AlertDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction(AlertDialog2 dialog1) {
        dialog.dismiss();
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
