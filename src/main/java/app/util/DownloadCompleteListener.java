/*
 * Relays download events from a helper to every callback registered on an AdDownloader, and drives
 * the post-download steps when a download completes. onComplete queues a package check on the
 * downloader's executor and sends an install report and a monitor event. It then hashes the
 * temporary file and hands off to the pending task or to an immediate install, and finally resets
 * each callback. Every method reads the downloader's callbacks list and fields.
 */
package app.util;

import app.network2.ReportRepository;
import app.network2.AdRepository.AdRepositoryHolder;

import app.common.AdLogger;
import app.common.MapBuilder;

import java.io.File;
import java.util.Collections;

public class DownloadCompleteListener implements DownloadHelper.Listener {

    public final AdDownloader adDownloader;

    public DownloadCompleteListener(AdDownloader adDownloader) {
        this.adDownloader = adDownloader;
    }

    @Override
    public void onFinish() {
        for (AdDownloader.DownloadCallback callback : adDownloader.callbacks) {
            callback.onFinish();
        }
    }

    @Override
    public void onProgress(int progress) {
        for (AdDownloader.DownloadCallback callback : adDownloader.callbacks) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onComplete(String url, String tmpPath) {
        // The check runs in parallel on the executor and only reports, so it does not hold back
        // the install step below.
        AdDownloader.executor.execute(new PackageInfoCheckTask(adDownloader, tmpPath, url));

        String speechToken = adDownloader.getToken();
        String logId = adDownloader.logId;
        String tagId = adDownloader.tagId;
        String pkage = adDownloader.packageName;
        // 上报下载完成
        MapBuilder.enqueue(
            AdRepositoryHolder.instance.reportInstall(
                speechToken,
                logId,
                tagId,
                pkage
            )
        );
        ReportRepository.reportEvent(adDownloader.getReportData(), "download_complete_monitor", Collections.singletonMap("pkage", adDownloader.packageName));

        // 下载完成后计算md5
        String md5 = null;
        // Any failure while hashing leaves md5 as null, and the steps below still run.
        try {
            md5 = AdLogger.fileMd5(new File(tmpPath));
        } catch (Exception ignored) {
            // ignored
        }
        // downloadMd5 is set before pendingTask or installNow runs.
        adDownloader.downloadMd5 = md5;
        if (adDownloader.pendingTask != null) {
            adDownloader.pendingTask.run();
        } else {
            adDownloader.installNow();
        }

        // 重置界面状态
        for (AdDownloader.DownloadCallback callback : adDownloader.callbacks) {
            callback.onReset();
        }
    }
}
