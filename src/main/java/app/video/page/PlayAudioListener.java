/*
 * Audio listener installed while the video plays. When playback ends it records an unskipped
 * finish on the page and advances the step chain, which must be a StepChain.
 */
package app.video.page;

import app.step.Step;
import app.step.StepChain;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class PlayAudioListener implements IAudioListener {
    @Override
    public void playEnd(int n) {
        page.onPlayFinished(false);
        ((StepChain) this.callback).next();
    }

    @Override
    public void playReady() {
    }

    public final VideoAdPage page;
    public final Step.StepListener callback;

    public PlayAudioListener(VideoAdPage videoAdPage, Step.StepListener stepListener) {
        this.page = videoAdPage;
        this.callback = stepListener;
    }
}
