package app.voice.ui.listener;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * Speaks the reward offer on the single-enter page; when it ends (MultipleRewardAudioListener) the
 * audio guide follows.
 */
public class MultipleRewardPresenter {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public MultipleRewardPresenter(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    public void playRewardAudio(String url) {
        // Both paths end through the same listener, so the guide follows whether or not audio
        // plays.
        MultipleRewardAudioListener listener = new MultipleRewardAudioListener(this);
        if (TextUtils.isEmpty(url)) {
            // Nothing to say: the guide follows at once.
            listener.playEnd(0);
            return;
        }
        // The listener is set before play, so the end of this audio reaches it.
        activity.mediaPlayer.setAudioListener(listener);
        activity.mediaPlayer.play(url);
    }
}
