/*
 * Shows download state for the popup white landing page on its button and progress view. A reset
 * restores the button label and background, and progress shows the percentage. Finish sets a
 * continue label, and an added package sets the label to the page's button text or an open label.
 */
package app.voice.ui.listener;

import android.os.Build;
import android.widget.TextView;

import app.common.AdLogger;
import app.util.AdDownloader;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

public class PopupDownloadListener implements AdDownloader.DownloadCallback {
    public final SpeechVoicePopupWhiteLandingActivity activity;

    public PopupDownloadListener(SpeechVoicePopupWhiteLandingActivity speechVoicePopupWhiteLandingActivity) {
        this.activity = speechVoicePopupWhiteLandingActivity;
    }

    @Override // app.util.AdDownloader.DownloadCallback
    public void onReset() {
        AdLogger.resetProgressBackground(this.activity.progressView);
        SpeechVoicePopupWhiteLandingActivity speechVoicePopupWhiteLandingActivity = this.activity;
        TextView textView = speechVoicePopupWhiteLandingActivity.downloadButton;
        OverPageResult overPageResult = speechVoicePopupWhiteLandingActivity.overPageResult;
        // The server-provided button text is used when an over-page result exists, and a fixed
        // install label otherwise.
        textView.setText(overPageResult != null ? overPageResult.getButtonMsg() : "安装");
    }

    @Override // app.util.AdDownloader.DownloadCallback
    public void onProgress(int i) {
        // %d%% prints the number followed by a literal percent sign, e.g. 42 gives (42%).
        this.activity.downloadButton.setText(String.format("正在加速下载中(%d%%)", Integer.valueOf(i)));
        // The progress background is only drawn on API 23 and above; older devices get the text
        // alone.
        if (Build.VERSION.SDK_INT >= 23) {
            AdLogger.setProgressBackground(this.activity.progressView, i);
        }
    }

    @Override // app.util.AdDownloader.DownloadCallback
    public void onFinish() {
        this.activity.downloadButton.setText("继续");
    }

    @Override // app.util.AdDownloader.DownloadCallback
    public void onPackageAdded(String str) {
        TextView textView = this.activity.downloadButton;
        OverPageResult overPageResult = this.activity.overPageResult;
        // Same fallback rule as onReset, but the fixed label is the open label.
        textView.setText(overPageResult != null ? overPageResult.getButtonMsg() : "打开");
    }
}
