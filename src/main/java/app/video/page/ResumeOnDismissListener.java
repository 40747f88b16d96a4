/*
 * Resumes the ad after the question dialog closes. It restarts playback, lets resume() restart the
 * player again and starts a new countdown, because cancelCountdown dropped the old one.
 * questionShown stays set, so the question does not come back.
 */
package app.video.page;

import android.content.DialogInterface;

import app.util.DebounceHandler;

public final class ResumeOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        final VideoAdPage videoAdPage = this.page;
        videoAdPage.player.restart();
        videoAdPage.questionPaused = false;
        videoAdPage.countdown = new DebounceHandler(100L);
        videoAdPage.countdown.post(new CountdownTask(videoAdPage));
    }

    public final VideoAdPage page;

    public ResumeOnDismissListener(VideoAdPage videoAdPage) {
        this.page = videoAdPage;
    }
}
