/*
 * Starts the update download when the version dialog's button is tapped. It makes sure the
 * external storage directory exists and removes any earlier mus.apk. It then queues a DownloadTask
 * whose progress is reported to ApkDownloadListener, and swaps the send button for the progress
 * bar.
 */
package app.dialog.click;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.data.Logger2;

import com.liulishuo.okdownload.DownloadTask;
import com.xq.qyad.ui.dialog.VersionDialogActivity;

import java.io.File;

public final class VersionDownloadListener implements View.OnClickListener {
    public final VersionDialogActivity activity;
    public VersionDownloadListener(VersionDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) {
        Logger2.log(Log.VERBOSE, activity.TAG, "版本更新 downloadUrl = " + activity.downloadUrl);
        String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!TextUtils.isEmpty(parentPath)) {
            File parent = new File(parentPath);
            if (!parent.exists()) parent.mkdirs();
        }
        // Any existing file with this name is deleted first, so the download starts with no file
        // at the target path.
        File parentFile = new File(parentPath, "mus.apk");
        if (parentFile.exists()) parentFile.delete();
        Uri fromFile = Uri.fromFile(parentFile.getParentFile());
        DownloadTask downloadTask = new DownloadTask(activity.downloadUrl, fromFile, 0, 4096, 16384, 65536, 2000, true, 30, null, parentFile.getName(), false, false, null, null, null);
        downloadTask.enqueue(new ApkDownloadListener(activity));
        // INVISIBLE rather than GONE keeps the button's space in the layout while the progress bar
        // is shown.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.binding.sendButton.setVisibility(View.INVISIBLE);
    }
}
