/*
 * Keeps a reference to the slogan-reading activity so it can act as the NoviceExitDialog reading
 * listener.
 */
package app.ui.activity;

import app.voice.dialog.NoviceExitDialog;

import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

public class SloganPageCallback implements NoviceExitDialog.ReadingListener {

    public final SpeechVoiceSloganReadActivity activity;

    public SloganPageCallback(SpeechVoiceSloganReadActivity activity) {
        this.activity = activity;
    }

}
