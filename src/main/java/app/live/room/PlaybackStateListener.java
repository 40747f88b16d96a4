/*
 * Keyboard height callback for the live page: a positive height pauses comments and shows the send
 * bar, and a height of 0 hides the bar unless the input panel is open.
 */
package app.live.room;

import android.view.View;

import app.util.KeyboardHeightCallback;

public final class PlaybackStateListener implements KeyboardHeightCallback {
    public final LiveVideoView page;

    @Override
    public final void onHeightChanged(int height) {
        boolean shown = height > 0;

        page.isCommentPaused = shown ;
        if (shown) {
            page.sendMsgLayout.setVisibility(View.VISIBLE);
        } else {
            // The empty branch keeps the send bar on screen while the input panel is showing;
            // INVISIBLE keeps the bar's layout space.
            if (page.inputPanel.panelView.isShown()) {
            } else {
                page.sendMsgLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    public PlaybackStateListener(LiveVideoView page) {
        this.page = page;
    }
}
