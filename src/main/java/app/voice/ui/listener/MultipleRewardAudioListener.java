/*
 * Audio callback for the single-enter multiple-reward page. When playback ends, it records a
 * non-zero end code as a play error and detaches itself from the player. It then starts the audio
 * guide on the same player from position 0, with a task built from the activity that is passed to
 * the guide.
 */
package app.voice.ui.listener;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class MultipleRewardAudioListener implements IAudioListener {
    public final MultipleRewardPresenter owner;

    public MultipleRewardAudioListener(MultipleRewardPresenter multipleRewardPresenter) {
        this.owner = multipleRewardPresenter;
    }

    @Override // com.meltara.speech.voicereadsdk.media.audio.IAudioListener
    public void playEnd(int i) {
        // Only code 0 counts as a normal end; any other value sets the play-error flag.
        if (i != 0) {
            SpeechVoiceMultipleRewardSingleEnterActivity.setPlayError(this.owner.activity, true);
        }
        // Cleared before the guide starts on the same player, so the guide's playback does not
        // call back into this listener.
        this.owner.activity.mediaPlayer.setAudioListener(null);
        SpeechVoiceMultipleRewardSingleEnterActivity speechVoiceMultipleRewardSingleEnterActivity = this.owner.activity;
        speechVoiceMultipleRewardSingleEnterActivity.audioGuide.start(speechVoiceMultipleRewardSingleEnterActivity.mediaPlayer, 0L, new ActivityFinishTask(speechVoiceMultipleRewardSingleEnterActivity));
    }

    @Override // com.meltara.speech.voicereadsdk.media.audio.IAudioListener
    public void playReady() {
    }
}
