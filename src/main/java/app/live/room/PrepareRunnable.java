/*
 * Task that prepares the live page's video player when it runs, so preparation can be posted for
 * later.
 */
package app.live.room;

public final class PrepareRunnable implements Runnable {
    public final LiveVideoView page;

    @Override
    public final void run() {
        page.videoPlayer.prepare();
    }

    public PrepareRunnable(LiveVideoView page) {
        this.page = page;
    }
}
