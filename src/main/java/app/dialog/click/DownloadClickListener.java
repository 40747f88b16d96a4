/*
 * Click handler that starts downloading the new version. It creates a fresh, non-resuming download
 * mission for the activity's download URL and subscribes DownloadProgressConsumer to its status
 * stream on the main thread. It then swaps the send button for the progress bar.
 */
package app.dialog.click;

import android.view.View;
import android.widget.ProgressBar;

import com.xq.qyad.ui.dialog.VersionDialogExActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import lib.download.core.DownloadCenter;
import lib.download.core.model.DownloadMission;
import lib.download.core.model.DownloadRepository;

import java.util.Objects;

/**
 * 开始下载新版本并显示进度
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final VersionDialogExActivity activity;

    public DownloadClickListener(VersionDialogExActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        String url = activity.downloadUrl;
        // A missing URL fails here with NullPointerException before any mission is created.
        Objects.requireNonNull(url);
        activity.apkInfo = new DownloadMission(url);
        activity.apkInfo.resume = false;
        DownloadRepository downloader = DownloadCenter.repository;
        // observeOn(mainThread) is needed because the consumer writes to views. The Disposable is
        // stored on the activity so the subscription stays reachable there.
        activity.downloadDisposable = downloader.manager.create(activity.apkInfo, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadProgressConsumer(activity));
        ProgressBar progressBar = activity.progressBar;
        progressBar.setVisibility(View.VISIBLE);
        activity.binding.sendButton.setVisibility(View.INVISIBLE);
    }
}
