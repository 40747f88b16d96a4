/*
 * Ends the ad voice step when its audio finishes; the presenter reports completion and restores
 * its views and volume, and then the chain moves to the next step.
 */
package app.voice.page;

import app.step.Step;
import app.step.StepChain;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class ReadEndListener implements IAudioListener {

    public final AdVoicePresenter presenter;
    public final Step.StepListener next;

    public ReadEndListener(AdVoicePresenter presenter, Step.StepListener next) {
        this.presenter = presenter;
        this.next = next;
    }

    @Override
    public void playReady() {
        // no-op
    }

    @Override
    public void playEnd(int what) {
        // false reports natural completion, code 1, rather than a skip.
        this.presenter.finish(false);
        ((StepChain) this.next).next();
    }
}
