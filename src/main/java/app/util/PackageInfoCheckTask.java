/*
 * Checks whether the downloaded file at path yields a package name. If it yields none, it reports
 * an error naming the url and the downloader's adId.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import app.common.AdLogger;

public class PackageInfoCheckTask implements Runnable {

    public final AdDownloader downloader;
    public final String path;
    public final String url;

    public PackageInfoCheckTask(AdDownloader downloader, String path, String url) {
        this.downloader = downloader;
        this.path = path;
        this.url = url;
    }

    @Override
    public void run() {
        // 检查下载的文件能否解析出包信息
        String realPkage = AppInfoUtils.getArchivePackageName(downloader.appContext, path);
        // Null and empty names both count as failure; the task only reports and touches neither
        // the file nor the install.
        if (TextUtils.isEmpty(realPkage)) {
            AdLogger.reportError(Log.ERROR, String.format("\"%s\" unable to resolve package info", url), downloader.adId);
        }
    }

}
