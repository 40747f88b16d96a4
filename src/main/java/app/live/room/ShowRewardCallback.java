/*
 * Dialog action that loads the live page's over-page and then dismisses the dialog captured at
 * construction, not the one passed to onAction.
 */
package app.live.room;

import app.voice.dialog.AlertDialog2;

public final class ShowRewardCallback implements AlertDialog2.AlertActionListener {
    public final LiveVideoView page;
    public final AlertDialog2 dialog;

    @Override
    public final void onAction(AlertDialog2 alertDialog) {
        page.loadOverPage();
        dialog.dismiss();
    }

    public ShowRewardCallback(LiveVideoView page, AlertDialog2 dialog) {
        this.page = page;
        this.dialog = dialog;
    }
}
