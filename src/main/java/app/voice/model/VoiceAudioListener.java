/*
 * Audio listener that paces the text animation to the playback and ends the step when playback
 * stops.
 */
package app.voice.model;

import app.step.Step;
import app.step.StepChain;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

public class VoiceAudioListener implements IAudioListener {
    public final ReadPresenter presenter;
    public final Step.StepListener task;
    public final IAudioStrategy audioStrategy;

    public VoiceAudioListener(ReadPresenter presenter, Step.StepListener task, IAudioStrategy audioStrategy) {
        this.presenter = presenter;
        this.task = task;
        this.audioStrategy = audioStrategy;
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
        try {
            // 展示成功提示语
            AdLogger.showTip(presenter.titleView, presenter.adResult, "tip_success");
            long duration = audioStrategy.getDuration();
            // Spreads the audio duration over the ad text plus two extra slots: a duration of 6000
            // with a 10-character text gives 6000 / 12 = 500 per character.
            int delay = (int) duration / (this.presenter.adResult.adContent.length() + 2);
            this.presenter.textView.setEachTextTime(delay);
        } catch (Throwable ignored) {

        }
        this.presenter.textView.start(NoOpCallback.INSTANCE);
    }
}
