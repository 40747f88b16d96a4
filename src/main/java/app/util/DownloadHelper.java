/*
 * download() creates a FileDownloader task for the info's url and save path, starts it and stores
 * the returned id. getDownloadStatus later finds that id by the path's hash and asks
 * FileDownloader for the live status. Progress, completion and failure go to the optional
 * Listener. Pauses and failures are also reported through ReportRepository with reportData, which
 * the owner sets before downloading.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;

import java.io.File;

import app.common.AdLogger;
import app.data.Logger2;
import app.network2.ReportRepository;

/**
 * Downloads an ad's APK with FileDownloader into the app's download folder. Each file's task id
 * is kept in {@link #prefs} under the hash of its path, so its state (FileDownloader's status:
 * -3 done, -2 paused, -1 failed, 0 unknown, positive while running) survives a restart.
 */
public class DownloadHelper {

    /**
     * The application context, so the helper never keeps an activity.
     */
    public final Context context;
    public final SharedPreferences prefs;
    public ReportDependData reportData;
    public BaseDownloadTask downloadTask;
    public Listener callback;

    public DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
        // FileDownloader has to be set up before getImpl is used in the methods below.
        FileDownloader.setup(this.context);
        prefs = this.context.getSharedPreferences("xlx_voice_download", Context.MODE_PRIVATE);
    }

    public void setListener(Listener listener) {
        this.callback = listener;
    }

    /** Where the file named key + extension goes. */
    public String getSavePath(String key, String extension) {
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files folder is the fallback.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return new File(dir, key + extension).getAbsolutePath();
    }

    public int getDownloadStatus(String path) {
        // -1 marks a path this helper never started; the method then returns INVALID_STATUS
        // without asking FileDownloader.
        int id = prefs.getInt(AdLogger.hashKey(path), -1);
        if (id == -1) {
            return FileDownloadStatus.INVALID_STATUS;
        }
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public boolean isDownloading(String path) {
        return FileDownloadStatus.isIng(getDownloadStatus(path));
    }

    /** Starts (or resumes) the download of the info's url to its save path. */
    public void download(DownloadInfo info) {
        String path = info.getSavePath();
        // Each call replaces downloadTask. The listener reads callback and reportData when an
        // event arrives, so a later setListener still takes effect.
        downloadTask = FileDownloader.getImpl().create(info.getUrl()).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Skipped when totalBytes is not positive, which also avoids dividing by zero. The
                // long multiply stops overflow: 30,000,000 of 60,000,000 bytes gives 3,000,000,000
                // / 60,000,000 = 50.
                if (callback != null && totalBytes > 0) {
                    callback.onProgress((int) (soFarBytes * 100L / totalBytes));
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Called only when a callback is set; onFinish follows onComplete here and error's
                // onFinish, so the owner hears of the end either way.
                if (callback != null) {
                    callback.onProgress(100);
                    callback.onComplete(task.getUrl(), task.getTargetFilePath());
                    callback.onFinish();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                ReportRepository.reportEvent(reportData, "download_paused", "");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Logger2.log(Log.WARN, "DownloadHelper", "download failed " + task.getUrl() + ": " + e);
                ReportRepository.reportEvent(reportData, "download_failed", String.valueOf(e));
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        });
        int id = downloadTask.start();
        // Saved after start() because that is where the id comes from.
        prefs.edit().putInt(AdLogger.hashKey(path), id).apply();
    }

    /** What the owner hears of a download. */
    public interface Listener {
        void onProgress(int progress);

        /** The file of url is complete at path. */
        void onComplete(String url, String path);

        /** The download ended (done or failed). */
        void onFinish();
    }
}
