/*
 * Relays AdDownloader events to JavaScript in a WebView through AdLogger.callJsMethod. Progress
 * and reset events are sent as JSON tagged with the download id and package name given at
 * construction.
 */
package c.i.a.webdownload;

import android.webkit.WebView;

import app.util.AdDownloader;
import app.common.AdLogger;

import com.meltara.speech.layout.JsonHelper;
import com.meltara.speech.voicereadsdk.bean.WebDownloadInfoBean;

/**
 * 网页下载回调
 */
public class WebDownloadCallback implements AdDownloader.DownloadCallback {
    public String downloadId;
    public String packageName;
    public final WebView webView;

    public WebDownloadCallback(WebView webView, String downloadId, String packageName) {
        this.webView = webView;
        this.downloadId = downloadId;
        this.packageName = packageName;
    }

    @Override
    public void onFinish() {
        // Finishing is reported as a pause event with no argument.
        AdLogger.callJsMethod(webView, "download_pause", null);
    }

    @Override
    public void onProgress(int progress) {
        // Progress goes as text with the flag false. For example, 37 becomes "37".
        WebDownloadInfoBean downloadInfoBean = new WebDownloadInfoBean(downloadId, packageName, String.valueOf(progress), false);
        AdLogger.callJsMethod(webView, "download_result", JsonHelper.gson.toJson(downloadInfoBean));
    }

    @Override
    public void onPackageAdded(String packageName) {
        // The package name is wrapped in double quotes so the argument is a quoted string.
        AdLogger.callJsMethod(webView, "install_result", String.format("\"%s\"", packageName));
    }

    @Override
    public void onReset() {
        // A reset is reported as progress "100" with the flag true.
        WebDownloadInfoBean downloadInfoBean = new WebDownloadInfoBean(downloadId, packageName, String.valueOf(100), true);
        AdLogger.callJsMethod(webView, "download_result", JsonHelper.gson.toJson(downloadInfoBean));
    }
}
