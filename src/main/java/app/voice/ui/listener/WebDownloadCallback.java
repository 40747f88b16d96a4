/*
 * Passes an ad download's progress to the page in the web location activity as download_result JS
 * events, built from the ad name and package name. A reset sends the event with "100" and the flag
 * true. For advertType "3" with goBackOnFinish set, it also rewinds the web view history. Package
 * installs go to the page's install_result method.
 */
package app.voice.ui.listener;

import android.text.TextUtils;

import app.util.AdDownloader;

import com.meltara.speech.voicereadsdk.bean.WebDownloadInfoBean;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class WebDownloadCallback implements AdDownloader.DownloadCallback {
    public final SpeechWebLocationActivity activity;

    public WebDownloadCallback(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    public void onProgress(int percent) {
        SingleAdDetailResult detail = activity.adDetail;
        WebDownloadInfoBean bean = new WebDownloadInfoBean(
                detail.adName, detail.packageName,
                String.valueOf(percent), false
        );

        // Progress events carry the flag false, while the reset event below carries true with
        // "100".
        SpeechWebLocationActivity.sendJsEvent(activity, "download_result", bean);
    }

    public void onFinish() {}

    public void onReset() {
        SingleAdDetailResult detail = activity.adDetail;
        WebDownloadInfoBean bean = new WebDownloadInfoBean(
                detail.adName, detail.packageName,
                "100", true
        );

        SpeechWebLocationActivity.sendJsEvent(activity, "download_result", bean);

        if (TextUtils.equals(activity.adDetail.advertType, "3") && activity.goBackOnFinish) {
            // Calls goBack until canGoBack is false, which leaves the web view on its first
            // history entry.
            while (activity.webView.canGoBack()) {
                activity.webView.goBack();
            }

            SpeechWebLocationActivity.updateBackState(activity, false);
        }
    }

    public void onPackageAdded(String pkgName) {
        // Wraps the name in double quotes so it reaches JS as a string literal, e.g.
        // com.example.app becomes "com.example.app".
        String data = String.format("\"%s\"", pkgName);

        activity.callJsMethod("install_result", data);
    }
}
