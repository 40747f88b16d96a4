/*
 * Keeps the video interaction activity so it can serve as the question dialog's
 * InteractVideoCallback.
 */
package app.ui.interact;

import app.voice.dialog.InteractVideoQuestionDialog;

import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;

public final class InteractActivityCallback implements InteractVideoQuestionDialog.InteractVideoCallback {

    public final VideoInteractActivity activity;

    public InteractActivityCallback(VideoInteractActivity activity) {
        this.activity = activity;
    }

}
