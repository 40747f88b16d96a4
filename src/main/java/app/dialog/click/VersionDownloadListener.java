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
        VersionDialogActivity a = activity;
        Logger2.log(Log.VERBOSE, a.TAG, "版本更新 downloadUrl = " + a.downloadUrl);
        String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!TextUtils.isEmpty(parentPath)) {
            File parent = new File(parentPath);
            if (!parent.exists()) parent.mkdirs();
        }
        File parentFile = new File(parentPath, "mus.apk");
        if (parentFile.exists()) parentFile.delete();
        String str = parentFile.getName();
        String str2 = a.downloadUrl;
        Uri fromFile = Uri.fromFile(parentFile.getParentFile());
        DownloadTask downloadTask = new DownloadTask(str2, fromFile, 0, 4096, 16384, 65536, 2000, true, 30, null, str, false, false, null, null, null);
        downloadTask.enqueue(new ApkDownloadListener(a));
        a.progressBar.setVisibility(View.VISIBLE);
        a.binding.sendButton.setVisibility(View.INVISIBLE);
    }
}
