package app.dialog.click;

import android.widget.ProgressBar;

import app.data.Logger2;

import com.xq.qyad.ui.dialog.VersionDialogExActivity;

import lib.download.core.model.DownloadStatus;

import io.reactivex.functions.Consumer;

import java.text.NumberFormat;

/**
 * 下载监听
 */
public final class DownloadProgressConsumer implements Consumer<DownloadStatus> {

    public final VersionDialogExActivity activity;

    public DownloadProgressConsumer(VersionDialogExActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once per status update; logs the progress, draws it on the bar and starts installing
     * once the status is Succeed.
     */
    @Override
    public final void accept(DownloadStatus status) {
        StringBuilder builder = new StringBuilder().append("版本更新：Size：").append(status.downloadSize)
                .append(" TotalSize: ").append(status.totalSize).append(" percent : ");
        long totalSize = status.totalSize;
        // Guards against dividing by zero. For example, 512 of 2048 bytes gives 0.25, which is
        // formatted as "25.00%".
        double result = totalSize == 0L ? 0.0 : status.downloadSize * 1.0 / totalSize;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        String percent = nf.format(result);
        Logger2.debug(builder.append(percent).append(" toString : ").append(status).toString());
        ProgressBar progressBar = activity.progressBar;
        // A total of zero or less gives no usable ratio, so the bar stays at 0.
        if (status.totalSize <= 0L) {
            progressBar.setProgress(0);
        } else {
            // Multiplies before dividing so the long math keeps precision: 512 * 100 / 2048 = 25.
            progressBar.setProgress((int) (status.downloadSize * 100 / status.totalSize));
        }
        // Only a Succeed status counts as finished; it marks the download done and installs.
        if (status instanceof DownloadStatus.Succeed) {
            Logger2.debug("版本更新：安装");
            activity.awaitingInstall = true;
            activity.installApk();
        }
    }
}
