/*
 * Confirm action of the quit dialog: it dismisses the dialog, reports "live_quit_click", then
 * closes the ad through the shared activity stack manager.
 */
package app.live.room;

import app.util.ActivityStackManager;
import app.network2.ReportRepository;
import app.voice.dialog.AlertDialog2;

public final class QuitDialogCallback implements AlertDialog2.AlertActionListener {
    public final LiveVideoView page;

    @Override
    public final void onAction(AlertDialog2 dialog) {
        dialog.dismiss();
        ReportRepository.reportSimple("live_quit_click");
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }

    public QuitDialogCallback(LiveVideoView page) {
        this.page = page;
    }
}
