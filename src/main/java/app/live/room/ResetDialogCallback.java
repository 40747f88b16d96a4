/*
 * Dialog action that dismisses the dialog, resets the live page's retry count to 0 and schedules
 * comment display again, so the retries start over.
 */
package app.live.room;

import app.voice.dialog.AlertDialog2;

public final class ResetDialogCallback implements AlertDialog2.AlertActionListener {
    public final LiveVideoView page;

    @Override
    public final void onAction(AlertDialog2 dialog) {
        dialog.dismiss();
        page.retryCount = 0;
        page.scheduleCommentDisplay();
    }

    public ResetDialogCallback(LiveVideoView page) {
        this.page = page;
    }
}
