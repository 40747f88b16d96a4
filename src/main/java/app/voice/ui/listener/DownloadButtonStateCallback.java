/*
 * Mirrors download state on the fuzzy landing activity's download button. Progress updates stop
 * the button animation and show the progress value, and onFinish puts the button into its paused
 * state with a resume label. Install and reset events restore the server's button text, with a
 * fixed label as fallback.
 */
package app.voice.ui.listener;

import app.util.AdDownloader;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

public class DownloadButtonStateCallback implements AdDownloader.DownloadCallback {

    public final SpeechVoicePopupFuzzyLandingActivity activity;

    public DownloadButtonStateCallback(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        // 进度动画
        if (activity.buttonAnimation != null) {
            // Nulling the field makes later progress updates skip this block, so the animation is
            // cancelled only on the first update.
            activity.buttonAnimation.cancel();
            activity.buttonAnimation = null;
        }

        activity.downloadButton.setProgress(progress);
    }

    @Override
    public void onFinish() {
        activity.downloadButton.setPause("继续");
    }

    @Override
    public void onPackageAdded(String packageName) {
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "打开");
    }

    @Override
    public void onReset() {
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "安装");
    }
}
