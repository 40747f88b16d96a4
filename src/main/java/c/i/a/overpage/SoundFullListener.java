/*
 * Reflects download events on the download button of the sound page. Progress cancels any running
 * button animation once and then shows the percent. Reset and package-added show the server's
 * button text, or a fixed label when no result is held, and finish switches the button to a paused
 * label.
 */
package c.i.a.overpage;

import app.animation.ViewAnimations;
import app.util.AdDownloader;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

public class SoundFullListener implements AdDownloader.DownloadCallback {

    public final SpeechVoiceSoundFullActivity activity;

    public SoundFullListener(SpeechVoiceSoundFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {

        ViewAnimations.AnimationHandle handle = activity.animationHandle;
        // Clearing the handle means the cancel runs only on the first progress event after an
        // animation is set.
        if (handle != null) {
            handle.cancel();
            activity.animationHandle = null;
        }

        // 更新进度展示
        activity.downloadButton.setProgress(percent);
    }

    @Override
    public void onReset() {
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "安装");
    }

    @Override
    public void onFinish() {
        activity.downloadButton.setPause("继续");
    }

    @Override
    public void onPackageAdded(String packageName) {
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "打开");

    }
}
