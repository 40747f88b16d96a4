/*
 * On the dialog action it asks the owner activity to request the over page, then dismisses the
 * dialog given at construction rather than the one passed to onAction.
 */
package app.voice.ui.listener;

import app.voice.dialog.AlertDialog2;

public class ReadPaperDismissListener implements AlertDialog2.AlertActionListener {
    public final AlertDialog2 dialog;

    public final LiveVideoBaseActivity owner;

    public ReadPaperDismissListener(LiveVideoBaseActivity owner, AlertDialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onAction(AlertDialog2 alertDialog) {
        this.owner.requestOverPage();
        this.dialog.dismiss();
    }
}
