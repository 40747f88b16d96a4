/*
 * Keeps the slogan-reading activity so it can serve as a ReadPresenterListener.
 */
package app.ui.slogan;

import app.voice.model.ReadPresenter;

import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

public final class SloganReadCallback implements ReadPresenter.ReadPresenterListener {

    public final SpeechVoiceSloganReadActivity activity;

    public SloganReadCallback(SpeechVoiceSloganReadActivity activity) {
        this.activity = activity;
    }

}
