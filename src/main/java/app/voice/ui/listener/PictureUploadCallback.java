/*
 * Keeps a reference to the upload-picture activity as a screenshot-fail dialog upload callback; it
 * declares no methods of its own.
 */
package app.voice.ui.listener;

import app.voice.dialog.ScreenshotFailDialog;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class PictureUploadCallback implements ScreenshotFailDialog.UploadCallback {
    public final SpeechVoiceUploadPictureActivity activity;

    public PictureUploadCallback(SpeechVoiceUploadPictureActivity speechVoiceUploadPictureActivity) {
        this.activity = speechVoiceUploadPictureActivity;
    }
}
