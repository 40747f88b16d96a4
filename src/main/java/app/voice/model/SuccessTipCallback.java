/*
 * Finish listener for the text animation that shows the success tip, switches the voice button to
 * its completed image and then ends the step. With no text, the step ends after a one-second delay
 * through ReadFinishRunnable. Otherwise the text is played, and ReadAudioListener ends the step
 * when playback stops.
 */
package app.voice.model;

import android.os.Handler;
import android.text.TextUtils;

import app.step.Step;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

public final class SuccessTipCallback implements XfermodeTextView.OnFinishListener {
    public final ReadPresenter host;
    public final String text;
    public final Step.StepListener task;
    public final IAudioStrategy audioStrategy;

    @Override
    public final void onFinish() {
        AdLogger.showTip(host.titleView, host.adResult, "tip_success");
        XlxVoiceCustomVoiceImage voiceImage = host.voiceImage2;
        voiceImage.stopAnimation();
        voiceImage.voiceImageView.setImageResource(R.drawable.xlx_voice_voice_read_complete);

        if (TextUtils.isEmpty(text)) {
            // A Handler created without arguments binds to the calling thread's Looper, so
            // onFinish must run on a thread that has one.
            new Handler().postDelayed(new ReadFinishRunnable(host, task), 1000L);
        } else {
            audioStrategy.setAudioListener(new ReadAudioListener(host, task));
            audioStrategy.play(text);
        }
    }

    public SuccessTipCallback(ReadPresenter presenter, String text, Step.StepListener task, IAudioStrategy audioStrategy) {
        this.host = presenter;
        this.text = text;
        this.task = task;
        this.audioStrategy = audioStrategy;
    }
}
