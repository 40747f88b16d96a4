/*
 * Manages one ad's APK through download, install and app launch, and reports each step through
 * AdLogger and ReportRepository. getInstance hands back a still-live instance for the same ad id,
 * package and description, so callers showing the same ad share one download state. handleClick is
 * the main entry point. It either pauses, launches the installed app, installs a finished file, or
 * starts a download through fileHelper or through a WebView download page. Adding the first
 * callback wires the completion listener and registers InstallReceiver. On a package-added
 * broadcast for this package, the receiver records the installed APK's MD5, reports the install
 * and notifies every callback.
 */
package app.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.common.MapBuilder;
import app.common.AdLogger;

/**
 * 下载
 */
public class AdDownloader {
    /**
     * 应用内下载事件回调
     */
    public interface DownloadCallback {
        void onProgress(int progress);
        /**
         * InstallReceiver passes the installed package name here, not an ad id.
         */
        void onPackageAdded(String adId);
        void onFinish();
        void onReset();
    }

    /**
     * Ignores every event; if it is the first callback added, addCallback still wires the
     * completion listener and registers the install receiver.
     */
    public static class NoOpDownloadCallback implements DownloadCallback {
        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onPackageAdded(String adId) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onReset() {

        }
    }

    /**
     * Holds the application context, so a cached instance does not keep an Activity reachable.
     */
    public final Context appContext;
    public DownloadHelper fileHelper;
    /**
     * Keyed by "adId&packageName&adDesc", with null parts written as empty strings. The weak
     * values let unused instances be collected; a cleared entry stays until the next lookup with
     * that key replaces it.
     */
    public static Map<String, WeakReference<AdDownloader>> cache = new ConcurrentHashMap<>();
    /**
     * Whether this list is empty decides when the install receiver is registered and unregistered.
     */
    public List<DownloadCallback> callbacks = new ArrayList<>();
    public final String adId;
    public final String packageName;
    public InstallReceiver installReceiver;

    public String tagId = "";
    /**
     * Makes startDownload report the download start only once; removeCallback clears it again.
     */
    public boolean clickReported = false;
    /**
     * Set by reportClick so its click event and app-info report are sent once; removeCallback
     * clears it.
     */
    public boolean installReported = false;
    /**
     * Filled by install() from the saved APK; stays null or empty when hashing fails.
     */
    public String downloadMd5 = "";
    /**
     * Filled by InstallReceiver from the newly installed package.
     */
    public String installMd5 = "";
    /**
     * Set by InstallReceiver; isInstalled falls back to it when an MD5 is missing.
     */
    public boolean installed = false;
    public String logId = "";
    /**
     * When true and no callbacks are attached, install() registers the receiver itself, and the
     * receiver unregisters after the matching broadcast.
     */
    public boolean relaunchAfterInstall = false;
    public Runnable pendingTask;
    /**
     * When true, isInstalled also requires the installed and downloaded MD5 to match.
     */
    public boolean md5Check;
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public ReportDependData reportData;

    public boolean paused;
    public WebView webView;

    /**
     * Example: adId "a1", packageName null, adDesc "d" gives key "a1&&d". A live cached instance
     * is returned as is; otherwise a new one is built and replaces the entry.
     */
    public static AdDownloader getInstance(Context appContext, String adId, String adDesc, String packageName) {
        String adIdAndPackageName = adId + "&" + (packageName != null ? packageName : "") + "&" + (adDesc != null ? adDesc : "");
        WeakReference<AdDownloader> ref = cache.get(adIdAndPackageName);
        if (ref != null) {
            AdDownloader downloader = ref.get();
            if (downloader != null) {
                return downloader;
            }
        }
        AdDownloader downloader = new AdDownloader(appContext, adId, adDesc, packageName);
        ref = new WeakReference<>(downloader);
        cache.put(adIdAndPackageName, ref);
        return downloader;
    }


    /**
     * Returns the file key used for every save-path lookup: the ad id followed by a hash of the
     * package name. Changing it points all status checks at a different file.
     */
    public final String onReset() {
        return adId + AdLogger.hashKey(packageName);
    }

    /**
     * logId starts as adDesc until startDownload or handleClick sets it. fileHelper shares this
     * instance's reportData.
     */
    public AdDownloader(Context context, String adId, String adDesc, String packageName) {
        this.appContext = context.getApplicationContext();
        this.adId = adId;
        this.packageName = packageName;
        logId = adDesc;
        fileHelper = new DownloadHelper(context);
        installReceiver = new InstallReceiver();
        reportData = ReportRepository.ReportRepositoryHolder.instance.dependData;
        fileHelper.reportData = this.reportData;
    }

    /**
     * 添加回调
     * @param callback 下载状态回调
     */
    public void addCallback(DownloadCallback callback) {
        // Only the first callback wires the completion listener and registers the receiver. Later
        // ones just join the list, and an equal callback is not added twice.
        if(callbacks.isEmpty()) {
            fileHelper.callback = new DownloadCompleteListener(this);
            registerInstallReceiver();
        }

        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }

    }


    /**
     * 发起下载
     * @param downloadInfo 下载相关参数
     */
    public void startDownload(final DownloadInfo downloadInfo) {
        // Stores the ids from downloadInfo on the instance so later install and receiver reports
        // carry them.
        final String logId = this.logId = downloadInfo.getLogId();
        final String tagId = this.tagId = downloadInfo.getTagId();

        // Reports the download start once per clickReported cycle.
        if (!clickReported) {
            clickReported = true;
            AdLogger.reportDownloadStart(logId, tagId);
        }

        String savePath = fileHelper.getSavePath(onReset(), ".apk");

        // isDownloaded asks fileHelper whether this path is already downloading, so a repeated
        // call does not start a second download.
        if (!isDownloaded()) {
            downloadInfo.setSavePath(savePath);
            fileHelper.download(downloadInfo);
        }
    }

    /**
     * 打开页面
     * @param context 上下文
     * @param info 下载信息
     */
    public void loadDownloadPage(final Context context, final DownloadInfo info) {
        // Builds a WebView that is not attached to a layout here and keeps it in a field.
        // DownloadStartListener turns the page's file download request into a download for this
        // instance.
        webView = new WebView(context);
        webView.requestFocusFromTouch();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setTextZoom(100);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);

        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());

        webSettings.setAllowFileAccess(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings
                .setMediaPlaybackRequiresUserGesture(false);
        // Lets pages mix HTTPS and HTTP content on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setDownloadListener(new DownloadStartListener(this, info));
        webView.setWebViewClient(new DownloadWebViewClient());
        AppUtils.showToastMessage("开始下载...", false);
        webView.loadUrl(info.getUrl());
    }

    /**
     * 安装
     */
    public boolean install(Activity activity, boolean mustThrough) {

        // Reports the install start before anything else, then hashes the saved APK. A hashing
        // failure leaves downloadMd5 null, which isInstalled treats as missing.
        Map<String, Object> ext = Collections.singletonMap("pkage", packageName);
        ReportRepository.reportEvent(getReportData(),"install_start_monitor", ext);

        String savePath = fileHelper.getSavePath(onReset(), ".apk");

        String downloadMd5 = null;
        try {
            downloadMd5 = AdLogger.fileMd5(new File(savePath));
        } catch (Exception ignored) {
        }
        this.downloadMd5 = downloadMd5;


        // With an activity and mustThrough, the system installer is started for result with
        // request code 4978, and only if the file exists; errors are printed. Otherwise AppUtils
        // installs through the application context.
        if (mustThrough && activity != null) {
            String packageName = this.packageName;
            if (MapBuilder.fileExists(savePath)) {
                try {
                    Intent installIntent = AppUtils.buildInstallIntent(activity, savePath);
                    installIntent.putExtra("android.intent.extra.RETURN_RESULT", true);
                    installIntent.putExtra("android.intent.extra.INSTALLER_PACKAGE_NAME", packageName);
                    activity.startActivityForResult(installIntent, 4978);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } else {
            AppUtils.installApk(appContext, savePath);
        }


        // The install retry report is queued on both paths, and install() always returns true.
        MapBuilder.enqueue(AdRepository.AdRepositoryHolder.instance.reportInstallRetry(getToken(), this.logId, this.tagId, this.packageName));

        // Without callbacks the receiver would not be registered yet, so relaunch mode registers
        // it here to catch the install.
        if (callbacks.isEmpty() && relaunchAfterInstall) {
            registerInstallReceiver();
        }

        return true;
    }

    /**
     * 强制安装
     * @return 是否成功执行安装
     */
    public boolean installNow() {
        // Takes the application-context install path, without an activity result.
        install(null, false);
        return true;
    }

    /**
     * Falls back to the shared repository data when this instance has none.
     */
    public ReportDependData getReportData() {
        return this.reportData == null ? ReportRepository.ReportRepositoryHolder.instance.dependData : this.reportData;
    }

    /**
     * 移除回调
     * @param callback 待移除的回调
     */
    public void removeCallback(DownloadCallback callback) {
        // Both report flags are reset even if the callback was not in the list. Only removing the
        // last callback drops pendingTask and unregisters the receiver; unregister errors are
        // swallowed.
        boolean removed = callbacks.remove(callback);
        installReported = clickReported = false;
        if (removed && callbacks.isEmpty()) {
            pendingTask = null;

            try {
                if(installReceiver.registered) {
                    installReceiver.registered = false;
                    appContext.unregisterReceiver(installReceiver);
                }
            }catch (Throwable ignored) {}

        }
    }

    public void pauseDownload() {
        // Pauses the active fileHelper task if there is one; the pause event is reported either
        // way.
        com.liulishuo.filedownloader.BaseDownloadTask task = fileHelper.downloadTask;
        if (task != null) {
            task.pause();
        }
        ReportRepository.reportEvent(getReportData(), "download_pause_monitor", "");
    }

    /**
     * 点击上报
     * @param detail  广告信息
     * @param eventName 上报事件
     */
    public void reportClick(SingleAdDetailResult detail, String eventName) {
        // An empty event name skips only the event; the app info is still reported and the flag is
        // still set.
        if (!installReported) {
            if (!TextUtils.isEmpty(eventName)) {
                Map<String, Object> ext = Collections.singletonMap("adId", adId);
                ReportRepository.reportEvent(getReportData(), eventName, ext);
            }

            AdLogger.reportAppInfo(BaseAppInfo.createFromSingleAdDetail(detail));
            installReported = true;
        }
    }

    public void handleDownloadClick(SingleAdDetailResult adDetail, boolean fromOverPage) {
        // Landing-page clicks and confirm-dialog clicks report different event names.
        String clickEvent = fromOverPage ? "landing_download_click" : "confirm_download_click";
        handleClick(adDetail, clickEvent);
    }

    public void handleClick(SingleAdDetailResult adDetail, String clickEvent) {
        // While a download is running, a click only pauses it when the ad asks for that; otherwise
        // the click is ignored.
        if (isDownloaded()) {
            if (adDetail.isNeedDownloadPause) {
                pauseDownload();
            }
            return;
        }

        reportClick(adDetail, clickEvent);

        // Ids already set by startDownload are kept; the ad detail fills only empty ones.
        logId = TextUtils.isEmpty(logId) ? adDetail.logId : logId;
        tagId = TextUtils.isEmpty(tagId) ? adDetail.tagId : tagId;

        // Order matters: an installed app is launched before any install or download is
        // considered. Then a ready file is installed. Otherwise promotionLink 1 opens the download
        // page, and any other value downloads directly.
        if (isInstalled()) {
            launchApp(adDetail.isUrlScheme, adDetail.adUrl);
            return;
        }

        if (isReadyToInstall()) {
            installNow();
        }else{
            DownloadInfo downloadInfo = DownloadInfo.createFromSingleAdDetail(adDetail);
            if (adDetail.promotionLink == 1) {
                loadDownloadPage(appContext, downloadInfo);
            }else{
                startDownload(downloadInfo);
            }
        }
    }

    public String getToken() {
        // Uses the report data's token when report data exists, otherwise the speech token from
        // AppUtils.
        return this.reportData != null ? this.reportData.getToken() : AppUtils.getSpeechToken();
    }

    /**
     * 下载失败
     */
    public boolean isDownloadFailed() {
        String savePath = fileHelper.getSavePath(onReset(), ".apk");
        // Returns true only when fileHelper reports status -2 for the save path.
        int progress = fileHelper.getDownloadStatus(savePath);
        return progress == -2;
    }

    public boolean isDownloaded() {
        String savePath = fileHelper.getSavePath(onReset(), ".apk");
        return fileHelper.isDownloading(savePath);
    }

    /**
     * 准备好了
     */
    public boolean isReadyToInstall() {
        String savePath = fileHelper.getSavePath(onReset(), ".apk");
        int progress = fileHelper.getDownloadStatus(savePath);
        // Both must hold: the file exists, and its status is -3 or 0.
        return MapBuilder.fileExists(savePath) && (progress == -3 || progress == 0);
    }

    /**
     * 安装完成
     */
    public boolean isInstalled() {
        // Example with md5Check on and the package installed. If downloadMd5 and installMd5 are
        // both "x", the result is true. If either is empty, the installed flag from the broadcast
        // decides.
        boolean isInstalled = AppUtils.isAppInstalled(appContext, packageName);

        if (!isInstalled || !md5Check) {
            // 不开启 md5 校验时直接返回 AppUtils.isAppInstalled 的结果
            return isInstalled;
        }

        String installMd5 = AppInfoUtils.getApkMd5(appContext, packageName);
        if(TextUtils.isEmpty(installMd5)) {
            // Error code 8 is reported when the installed package's MD5 cannot be read; the check
            // then falls back to the installed flag.
            AdLogger.reportError(8, String.format("%s package md5 is null", packageName), adId);
        }

        if (TextUtils.isEmpty(downloadMd5) || TextUtils.isEmpty(installMd5)) {
            // md5 缺失时无法校验，返回收到安装广播的结果
            return installed;
        }

        return TextUtils.equals(installMd5, downloadMd5);
    }

    public void launchApp(boolean isUrlScheme, String adUrl) {
        try {
            // The ad URL is used only when some activity can resolve it; otherwise the package's
            // launch intent is used.
            if (isUrlScheme) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(adUrl));
                if (intent.resolveActivity(appContext.getPackageManager()) !=null) {//可以接收
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context, not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                    return;
                }
            }
            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否存在已下载本地文件
     * */
    public boolean hasLocalFile() {
        String savePath = fileHelper.getSavePath(onReset(), ".apk");
        // True if the file exists, is downloading, or has status -3 or -2.
        return new File(savePath).exists() || fileHelper.isDownloading(savePath) ||
                fileHelper.getDownloadStatus(savePath) == -3 || fileHelper.getDownloadStatus(savePath) == -2;
    }

    /**
     * Inner class so it can read and update the downloader's fields. registered mirrors the
     * registration state, so unregister is done only once.
     */
    public class InstallReceiver extends BroadcastReceiver {
        public boolean registered;

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                return;
            }

            // The data string has the form "package:com.example.app"; the prefix is stripped
            // before comparing.
            String packageName = intent.getDataString();
            if (!TextUtils.isEmpty(packageName) && packageName.startsWith("package:")) {
                packageName = packageName.substring("package:".length());
            }

            if (TextUtils.equals(AdDownloader.this.packageName, packageName)) {
                // Error code 4 is reported when paused is set but no tagId was recorded.
                if (paused && TextUtils.isEmpty(tagId)) {
                    AdLogger.reportError(4, "cpa client report tagId is null log = " + logId, adId);
                }
                // Hashes the newly installed package so the install report can say whether it
                // matches the downloaded file.
                installMd5 = AppInfoUtils.getApkMd5(context, AdDownloader.this.packageName);
                
                // 上报安装事件
                AdLogger.reportInstall(getToken(),
                        logId,
                        tagId,
                        AdDownloader.this.packageName,
                        downloadMd5,
                        installMd5,
                        TextUtils.equals(downloadMd5, installMd5)
                );

                Map<String, Object> params = new HashMap<>();
                params.put("pkage", AdDownloader.this.packageName);
                params.put("downloadAppMd5", AdDownloader.this.downloadMd5);
                params.put("installAppMd5", AdDownloader.this.installMd5);
                params.put("isMd5Equals", TextUtils.equals(AdDownloader.this.downloadMd5, AdDownloader.this.installMd5));
                ReportRepository.reportEvent(getReportData(),"landing_install_monitor", params);

                for (DownloadCallback callback : callbacks) {
                    callback.onPackageAdded(AdDownloader.this.packageName);
                }

                // Unregisters itself only in relaunch mode with no callbacks; otherwise it stays
                // registered until the last callback is removed.
                if (callbacks.isEmpty() && registered && relaunchAfterInstall) {
                    registered = false;
                    appContext.unregisterReceiver(this);
                }

                installed = true;

                // Moves this download's progress notification to 100.
                NotificationProgress.updateProgress(logId, AdDownloader.this.packageName,
                        100, 100, 100);
            }
        }
    }

    /**
     * Sets the flag before registering. The "package" data scheme is required because
     * package-added broadcasts carry a package: URI.
     */
    public final void registerInstallReceiver() {
        if(!installReceiver.registered) {
            installReceiver.registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            appContext.registerReceiver(installReceiver, filter);
        }
    }
}
