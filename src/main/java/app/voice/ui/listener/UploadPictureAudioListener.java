/*
 * Audio callbacks for the upload picture page: nothing happens when playback is ready, and when
 * playback ends, for any hint type, the activity starts its upload.
 */
package app.voice.ui.listener;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class UploadPictureAudioListener implements IAudioListener {
    public final SpeechVoiceUploadPictureActivity activity;

    public UploadPictureAudioListener(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {
    }

    @Override
    public void playEnd(int hintType) {
        activity.startUpload();
    }
}
