/*
 * Acts on the confirm action of the live quit dialog: it dismisses the dialog, reports the
 * live_quit_click event and then closes the ad.
 */
package app.voice.ui.listener;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.voice.dialog.AlertDialog2;

public class QuitDialogListener implements AlertDialog2.AlertActionListener {
    public final LiveVideoBaseActivity page;

    public QuitDialogListener(LiveVideoBaseActivity page) {
        this.page = page;
    }

    @Override
    public void onAction(AlertDialog2 dialog) {
        dialog.dismiss();

        ReportRepository.reportSimple("live_quit_click");

        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
