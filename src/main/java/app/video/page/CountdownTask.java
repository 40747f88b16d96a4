/*
 * Tick posted to a VideoAdPage's countdown handler. It updates the remaining-seconds text and
 * reveals the skip control after skipDelay seconds. Once playback reaches the question time, it
 * pauses the video, stops the countdown and shows the exclude-question dialog. Closing that dialog
 * hands control to ResumeOnDismissListener, which restarts playback and posts a fresh task.
 */
package app.video.page;

import android.view.View;

import app.util.AppUtils;
import app.voice.dialog.DarkExcludeQuestionDialog;
import app.voice.dialog.ExcludeQuestionDialog;
import app.voice.dialog.LightExcludeQuestionDialog;

public class CountdownTask implements Runnable {


    @Override
    public void run() {
        long currentPos = page.player.getCurrentPosition();
        // An unknown or zero duration skips the whole tick, the question check included.
        if (page.player.getDuration() <= 0) {
            return;
        }
        int currentPosInt = (int) (currentPos / 1000L);
        // Milliseconds are cut to whole seconds: duration 30000 and position 12500 give 12 elapsed
        // and 17 remaining.
        int remaining = (int) ((page.player.getDuration() - currentPos) / 1000L);
        AppUtils.setHighlightText(page.countdownText, remaining + page.prefix, page.suffix, "#FFE556");
        // The test is strictly greater: with skipDelay 5 the skip text appears from second 6.
        if (page.skipText.getVisibility() != View.VISIBLE && currentPosInt > page.skipDelay) {
            page.skipText.setVisibility(View.VISIBLE);
        }
        ExcludeQuestionDialog dialog = null;
        if (page.activity == null || page.adDetail == null) {
            return;
        }
        if (!page.questionEnabled || page.questionShown) {
            return;
        }
        // The show time is compared with the raw position, not the seconds value.
        if (currentPos < page.adDetail.duplicatesExcludeQuestion.getShowDuplicatesExcludeQuestionTime()) {
            return;
        }
        // Failures while building or showing the dialog are swallowed, and any flags already set
        // stay set.
        try {
            // questionShown stops later ticks from opening a second dialog; questionPaused stops
            // the page's resume() from restarting playback behind the dialog.
            if (page.adDetail.duplicatesExcludeQuestion.isShow()) {
                page.questionShown = true;
                page.questionPaused = true;
                page.player.pause();
                page.cancelCountdown();
            }
            // Type 1 picks the light dialog; every other type picks the dark one.
            if (page.adDetail.duplicatesExcludeQuestion.getQuestionType() == 1) {
                LightExcludeQuestionDialog questionDialog = new LightExcludeQuestionDialog(page.activity, page.adDetail.logId, page.adDetail.tagId, page.adDetail.duplicatesExcludeQuestion);
                dialog = questionDialog;
                if (!page.activity.isFinishing() && page.adDetail.duplicatesExcludeQuestion.isShow()) {
                    dialog.show();
                }
            } else {
                DarkExcludeQuestionDialog questionDialog2 = new DarkExcludeQuestionDialog(page.activity, page.adDetail.logId, page.adDetail.tagId, page.adDetail.duplicatesExcludeQuestion);
                dialog = questionDialog2;
                if (!page.activity.isFinishing() && page.adDetail.duplicatesExcludeQuestion.isShow()) {
                    dialog.show();
                }
            }
            dialog.setOnDismissListener(new ResumeOnDismissListener(this.page));
        } catch (Throwable th) {
        }
    }

    public final VideoAdPage page;

    public CountdownTask(VideoAdPage videoAdPage) {
        this.page = videoAdPage;
    }
}
