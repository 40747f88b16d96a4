/*
 * Forwards download events to a VideoOverPageActivity. Finish calls onPlayStart, progress updates
 * the page and cancels its overlay animation once, and package-added or reset set fixed button
 * labels.
 */
package c.i.a.overpage;

import app.animation.ViewAnimations;
import app.util.AdDownloader;

public class VideoOverListener implements AdDownloader.DownloadCallback {

    public final VideoOverPageActivity page;

    public VideoOverListener(VideoOverPageActivity page) {
        this.page = page;
    }

    @Override
    public void onFinish() {
        page.onPlayStart();
    }

    @Override
    public void onProgress(int percent) {
        page.updateProgress(percent);

        ViewAnimations.AnimationHandle overlayView = page.overlayView;
        // Cleared after cancelling, so later progress events skip it.
        if (overlayView != null) {
            overlayView.cancel();
            page.overlayView = null;
        }
    }

    @Override
    public void onPackageAdded(String packageName) {
        page.setButtonText("打开");
    }

    @Override
    public void onReset() {
        page.setButtonText("安装");
    }
}
