/*
 * Passes the text sent from the common words popup straight to the owner activity's sendComment.
 */
package app.voice.ui.listener;

import app.voice.dialog.CommonWordsPopup;

public final class TextResultListener implements CommonWordsPopup.SendListener {

    public final LiveVideoBaseActivity owner;

    public TextResultListener(LiveVideoBaseActivity activity) {
        this.owner = activity;
    }

    public final void onSend(String str) {
        this.owner.sendComment(str);
    }
}
