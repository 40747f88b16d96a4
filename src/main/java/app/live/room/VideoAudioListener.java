package app.live.room;

import android.view.View;

import app.video.listener.PlayerListener;

/**
 * Player events of the live page in view: the buffering layer follows the player, and a failed
 * stream brings up the play-error dialog (retry or exit).
 */
public class VideoAudioListener extends PlayerListener {

    public final LiveVideoView page;

    public VideoAudioListener(LiveVideoView page) {
        this.page = page;
    }

    @Override
    public void onPlayBuffering() {
        // Shown while the player buffers and hidden again on ready or any end.
        page.bufferingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void playReady() {
        page.bufferingLayout.setVisibility(View.GONE);
    }

    @Override
    public void playEnd(int reason) {
        // Hidden on every end, normal or not, before any dialog appears.
        page.bufferingLayout.setVisibility(View.GONE);
        // 0 is a normal end; an error code or the idle state after a failure means the stream broke.
        if (reason != 0 && !page.isDestroyed) {
            // Skipped once the page is destroyed, so no dialog opens over a page that is gone.
            page.showPlayErrorDialog();
        }
    }
}
