/*
 * Starts app downloads from a WebView and installs or hands off the finished file. onDownloadStart
 * turns the URL into a fixed save path and checks the helper's status for that path. It then
 * installs a file already there, only notes a download already running, or queues a new download
 * task. When the helper reports completion, the listener set up in the constructor either installs
 * the file or checks its package, renames it and closes the activity. Start and install reports
 * use the logId and tagId fields shared by both paths.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import app.net.SimpleApiCallback;
import app.network2.ReportRepository;
import app.network2.AdRepository.AdRepositoryHolder;

import app.common.AdLogger;
import app.common.MapBuilder;

import com.meltara.speech.voicereadsdk.bean.DownloadInfo;

import java.util.Collections;
import java.util.regex.Pattern;

public class AppDownloadListener implements DownloadListener {

    public DownloadHelper helper;
    public Activity activity;
    public String logId;
    public String tagId;
    public String adId;
    /**
     * Set after the first start report, so each listener instance reports a download start at most
     * once, however many downloads it begins.
     */
    public boolean startReported = false;

    /**
     * closeAfterComplete picks the completion path: true means verify the package against
     * originPackage, rename and finish; false means launch the installer straight away.
     */
    public AppDownloadListener(Activity activity, String logId, String tagId, String adId, String originPackage, boolean closeAfterComplete) {

        this.activity = activity;
        this.logId = logId;
        this.tagId = tagId;
        this.adId = adId;

        helper = new DownloadHelper(activity);
        helper.setListener(new DownloadHelper.Listener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(String url, String path) {

                // If the archive yields no package name, the close-after-complete path does
                // nothing at all, leaving the file and the activity as they are.
                String packageName = AppInfoUtils.getArchivePackageName(activity, path);

                if (closeAfterComplete) {
                    if (!TextUtils.isEmpty(packageName)) {
                        // 上报下载完成
                        AdRepositoryHolder.instance.reportInstall(
                                AppUtils.getSpeechToken(),
                                logId,
                                tagId,
                                packageName
                        ).enqueue(new SimpleApiCallback<>());
                        ReportRepository.reportWithData("download_complete_monitor", Collections.singletonMap("pkage", packageName));

                        // 校验包名是否一致
                        try {
                            // The file is renamed and the activity closed only when the package
                            // matches originPackage; on a mismatch the file stays at its
                            // hashed-URL path.
                            if (TextUtils.equals(originPackage, packageName)) {
                                // 校验通过，更新文件名
                                String path2 = helper.getSavePath(adId + AdLogger.hashKey(packageName), ".apk");
                                AdLogger.moveFile(path, path2, true);
                                // 将下载记录迁移到新的文件路径
                                int record = helper.prefs.getInt(AdLogger.hashKey(path), -1);
                                helper.prefs.edit().putInt(AdLogger.hashKey(path2), record).commit();
                                activity.finish();

                                // 下载完成发送广播
                                Intent intent = new Intent("com.meltara.speech.download_complete");
                                intent.putExtra("packageName", packageName);
                                activity.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            // Any failure during the move, record copy or broadcast still finishes
                            // the activity.
                            activity.finish();
                        }
                    }
                } else {
                    AppDownloadListener.this.install(path, packageName);
                }
            }
        });
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The file name is a hash of the whole URL, so repeated clicks on one link map to the same
        // file and the status checks below see it.
        String md5 = AdLogger.hashKey(url);
        String savePath = helper.getSavePath(md5, "." + getFileExtension(url));

        //文件已下载完成
        boolean finished = helper.getDownloadStatus(savePath) == -3;
        // A status of -3 skips downloading and goes straight to install; an empty package name
        // leaves it silent.
        if (finished) {
            String packageName = AppInfoUtils.getArchivePackageName(activity, savePath);
            if (!TextUtils.isEmpty(packageName)) {
                install(savePath, packageName);
            }
            return;
        }

        String sign;
        // A download already running for this path only shows a toast; no second task is queued.
        if (helper.isDownloading(savePath)) {
            sign = "正在下载中...";
        } else {

            if (!startReported) {
                startReported = true;
                // 上报开始下载
                AdLogger.reportDownloadStart(logId, tagId);
            }

            DownloadInfo task = new DownloadInfo();
            task.setUrl(url);
            task.setTitle(url);
            task.setAdId(adId);
            task.setLogId(logId);
            task.setTagId(tagId);
            task.setSavePath(savePath);
            helper.download(task);

            sign = "开始下载...";
        }

        AppUtils.showToastMessage(sign, false);
    }

    /**
     * Despite its name, url receives a local file path from both callers.
     */
    public final void install(String url, String packageName) {
        AppUtils.installApk(activity, url);

        ReportRepository.reportWithData("install_start_monitor", Collections.singletonMap("pkage", packageName));

        // 上报安装过程
        MapBuilder.enqueue(
                AdRepositoryHolder.instance.reportInstallRetry(
                        AppUtils.getSpeechToken(),
                        logId,
                        tagId,
                        packageName
                )
        );
    }

    // 从链接中截取文件扩展名，无法识别时返回空字符串
    private static String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String fileName = url;
        int fragmentIndex = fileName.lastIndexOf('#');
        // The checks use > 0, so a '#' or '?' at index 0 is not stripped.
        if (fragmentIndex > 0) {
            fileName = fileName.substring(0, fragmentIndex);
        }
        int queryIndex = fileName.lastIndexOf('?');
        if (queryIndex > 0) {
            fileName = fileName.substring(0, queryIndex);
        }
        int slashIndex = fileName.lastIndexOf('/');
        if (slashIndex >= 0) {
            fileName = fileName.substring(slashIndex + 1);
        }
        if (!fileName.isEmpty() && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", fileName)) {
            int dotIndex = fileName.lastIndexOf('.');
            if (dotIndex >= 0) {
                return fileName.substring(dotIndex + 1);
            }
        }
        return "";
    }
}
