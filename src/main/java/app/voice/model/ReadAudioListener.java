/*
 * Audio listener that ends the reading step when playback stops: it notifies the presenter's read
 * callback, if one is set, and then advances the step chain.
 */
package app.voice.model;

import app.step.Step;
import app.step.StepChain;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class ReadAudioListener implements IAudioListener {
    public final ReadPresenter presenter;
    public final Step.StepListener task;

    public ReadAudioListener(ReadPresenter presenter, Step.StepListener task) {
        this.presenter = presenter;
        this.task = task;
    }

    @Override
    public void playEnd(int reason) {
        ReadCallback callback = presenter.readListener;
        if (callback != null) {
            callback.onReadEnd(task);
        }
        ((StepChain) task).next();
    }

    @Override
    public void playReady() {

    }
}
