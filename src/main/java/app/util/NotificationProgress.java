package app.util;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;

public class NotificationProgress {

    public static Context context;
    public static HashMap<Integer, NotificationCompat.Builder> builders = new HashMap<>();
    public static HashMap<Integer, String> subTexts = new HashMap<>();
    public static HashMap<Integer, Integer> progressMap = new HashMap<>();
    public static NotificationManager manager;

    @SuppressLint("RestrictedApi")
    public static void updateProgress(String appName, String packageName, int progress, int index, int totalProgress) {
        // The id comes from package plus app name, so the same pair always maps to the same
        // notification.
        int id = (packageName + appName).hashCode();
        Integer lastProgress = progressMap.get(id);
        // 已经加入通知栏则更新，progress为100% 时，有可能一开始就没加入上，也要让他加入
        if (lastProgress != null && lastProgress != progress || progress == 100) {

            progressMap.put(id, progress);
            if (progress == 100) {
                // At 100 the entry is dropped, so a later call for the same id starts tracking
                // again from 0.
                progressMap.remove(id);
            }

            NotificationCompat.Builder builder = builders.get(id);
            if (builder == null) {
                // Without a registered builder, progress is tracked but nothing is posted.
                return;
            }

            builder.setProgress(100, progress, false);
            builder.setContentText(progress + "%");

            // 下载完成，重置内容
            if (progress == 100) {
                builder.setSubText(subTexts.get(id) == null ? "" : subTexts.get(id));
                builder.setContentTitle(context != null && AppUtils.isAppInstalled(context, packageName) ? "安装完成，点我试玩" : "下载完成，点击安装");
            }

            // 下载完成时延时 1 秒再通知
            new Handler().postDelayed(new SilentNotifyRunnable(builder, id), progress == 100 ? 1000 : 0);
        } else if (lastProgress == null) {
            // The first call only records 0; updates start from the next call with a different
            // progress.
            progressMap.put(id, 0);
        }
    }
}
