package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for app label, APK digest and process name, with per-process caches.
 */
public class AppInfoUtils {

    public static String processName;

    /**
     * Keyed by APK path; plain HashMap, so concurrent callers are not synchronized.
     */
    public static Map<String, String> md5Cache = new HashMap<>();

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // A zero label resource means the label is a literal string, so it is loaded through
            // the package manager.
            if (labelRes == 0) {
                return packageInfo.applicationInfo.loadLabel(packageManager).toString();
            } else {
                return context.getResources().getString(labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any lookup failure gives an empty string, never null.
        return "";
    }

    public static String getApkMd5(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // The public source path is preferred and falls back to sourceDir when empty.
            String sourceApkDir = !TextUtils.isEmpty(applicationInfo.publicSourceDir) ? applicationInfo.publicSourceDir : applicationInfo.sourceDir;
            String md5 = md5Cache.get(sourceApkDir);
            // An empty cached value counts as missing, so a failed digest is computed again next
            // time.
            if (TextUtils.isEmpty(md5)) {
                md5 = app.common.AdLogger.fileMd5(new File(sourceApkDir));
                md5Cache.put(sourceApkDir, md5);
            }
            return md5;
        } catch (Throwable ignored) {
        }
        return "";
    }

    @Nullable
    public static String getProcessName(Context context) {
        // Cached after the first match; a null result is not cached, so the lookup repeats.
        if (processName != null) {
            return processName;
        }
        //noinspection ConstantConditions
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == android.os.Process.myPid()) {
                processName = info.processName;
                return processName;
            }
        }
        return null;
    }

    public static String getArchivePackageName(Context context, String localPath) {
        String packageName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageArchiveInfo(localPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                packageName = appInfo.packageName;   //获得packageName
            }
        } catch (Exception ignored) {
        }
        // Empty when the archive cannot be parsed.
        return packageName;
    }

    public static boolean isMainProcess(Context context) {
        // False when the process name cannot be found.
        return TextUtils.equals(AppInfoUtils.getProcessName(context), context.getApplicationInfo().processName);
    }
}
