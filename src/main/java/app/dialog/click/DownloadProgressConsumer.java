package app.dialog.click;

import android.widget.ProgressBar;

import app.data.Logger2;

import com.xq.qyad.ui.dialog.VersionDialogExActivity;

import i.a.a.b.k0;
import i.a.a.b.l0;
import i.a.a.b.m0;
import i.a.a.b.n0;

import io.reactivex.functions.Consumer;

import java.text.NumberFormat;

/**
 * 下载监听
 */
public final class DownloadProgressConsumer implements Consumer<k0> {

    public final VersionDialogExActivity activity;

    public DownloadProgressConsumer(VersionDialogExActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once per status update; logs the progress, draws it on the bar and starts installing
     * once the status is an l0.
     */
    @Override
    public final void accept(k0 status) {
        StringBuilder builder = new StringBuilder().append("版本更新：Size：").append(status.a_4)
                .append(" TotalSize: ").append(status.b).append(" percent : ");
        long totalSize = status.b;
        // Guards against dividing by zero. For example, 512 of 2048 bytes gives 0.25, which is
        // formatted as "25.00%".
        double result = totalSize == 0L ? 0.0 : status.a_4 * 1.0 / totalSize;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        String percent = nf.format(result);
        Logger2.debug(builder.append(percent).append(" toString : ").append(status).toString());
        ProgressBar progressBar = activity.progressBar;
        // A total of zero or less gives no usable ratio, so the bar stays at 0.
        if (status.b <= 0L) {
            progressBar.setProgress(0);
        } else {
            // Multiplies before dividing so the long math keeps precision: 512 * 100 / 2048 = 25.
            progressBar.setProgress((int) (status.a_4 * 100 / status.b));
        }
        // Only an l0 status that is none of the other listed types counts as finished; it marks
        // the download done and installs.
        if (!(status instanceof i.a.a.b.l) && !(status instanceof m0) && !(status instanceof n0)
                && !(status instanceof i.a.a.b.g_2) && !(status instanceof i.a.a.b.h_2) && status instanceof l0) {
            Logger2.debug("版本更新：安装");
            activity.downloadFinished = true;
            activity.installApk();
        }
    }
}
