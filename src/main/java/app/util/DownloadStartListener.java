/*
 * Passes a WebView download request to the ad downloader by writing the URL the WebView reports
 * into the shared DownloadInfo and then handing that object to startDownload.
 */
package app.util;

import android.webkit.DownloadListener;

import com.meltara.speech.voicereadsdk.bean.DownloadInfo;

import java.util.Objects;

public final class DownloadStartListener implements DownloadListener {
    public final AdDownloader downloader;
    public final DownloadInfo downloadInfo;

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Throws a NullPointerException before the info is changed if no downloader was supplied.
        Objects.requireNonNull(downloader);
        // Only the URL is kept; the user agent, disposition, MIME type and length are dropped.
        downloadInfo.setUrl(url);
        downloader.startDownload(downloadInfo);
    }

    public DownloadStartListener(AdDownloader downloader, DownloadInfo downloadInfo) {
        this.downloader = downloader;
        this.downloadInfo = downloadInfo;
    }
}
