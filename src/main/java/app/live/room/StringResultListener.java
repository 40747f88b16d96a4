/*
 * Connects the common-words popup to the live page: each phrase sent is passed unchanged to
 * sendMessage.
 */
package app.live.room;

import app.voice.dialog.CommonWordsPopup;

public final class StringResultListener implements CommonWordsPopup.SendListener {
    public final LiveVideoView page;

    @Override
    public final void onSend(String message) {
        page.sendMessage(message);
    }

    public StringResultListener(LiveVideoView page) {
        this.page = page;
    }
}
