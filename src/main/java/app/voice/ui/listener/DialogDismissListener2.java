package app.voice.ui.listener;

import app.voice.dialog.AlertDialog2;

/**
 * "Retry" on the live page's play-error dialog: closes the dialog and loads the stream again with
 * a fresh retry count.
 */
public class DialogDismissListener2 implements AlertDialog2.AlertActionListener {

    public final LiveVideoBaseActivity page;

    public DialogDismissListener2(LiveVideoBaseActivity page) {
        this.page = page;
    }

    @Override
    public void onAction(AlertDialog2 dialog) {
        dialog.dismiss();
        // The retry count is reset before the reload, so the new attempt gets the full number of
        // retries.
        page.retryCount = 0;
        page.reloadVideo();
    }
}
