/*
 * Drives the version dialog's UI from an OkDownload task. Start swaps the send button for the
 * progress bar, cancel, error and warn swap them back, and completion hands the downloaded APK to
 * the system installer. The listener writes only to the activity's progressBar and
 * binding.sendButton, so both must exist before the task starts.
 */
package app.dialog.click;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import com.xq.qyad.ui.dialog.VersionDialogActivity;

import java.io.File;
import java.util.Objects;

public final class ApkDownloadListener extends DownloadListener3 {

    public final VersionDialogActivity activity;

    public ApkDownloadListener(VersionDialogActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * This callback, error and warn all hide the progress bar and show the send button again so
     * the user can retry.
     */
    @Override
    public void canceled(DownloadTask task) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.binding.sendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void completed(DownloadTask task) {
        // 下载完成后调起安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = task.getFile();
        // A completed task with no file throws NullPointerException here, before any intent data
        // is set.
        Objects.requireNonNull(file);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.xy.ldzjjs.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older releases accept a plain file URI.
            uri = Uri.fromFile(file);
        }
        // The APK MIME type routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    @Override
    public void error(DownloadTask task, Exception e) {
        e.printStackTrace();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.binding.sendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void started(DownloadTask task) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.binding.sendButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void warn(DownloadTask task) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.binding.sendButton.setVisibility(View.VISIBLE);
    }

    // Retries, the connection and byte progress change nothing on screen.
    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
    }

}
