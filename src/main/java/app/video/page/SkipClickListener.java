/*
 * Handles a tap on the skip text. Skip type 2 stops the video, finishes the page and moves to the
 * next step. Every other type closes the ad. Either way the click is reported, with skiptype 0 or
 * 1 respectively.
 */
package app.video.page;

import android.view.View;

import app.network2.ReportRepository;
import app.step.Step;
import app.step.StepChain;
import app.util.ActivityStackManager;

import java.util.Collections;

public final class SkipClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final VideoAdPage videoAdPage = this.page;
        final Step.StepListener stepListener = this.callback;
        int reportedSkipType = 1;
        if (videoAdPage.skipType == 2) {
            videoAdPage.controller.isPaused = true;
            // The listener is cleared before stop(), so any end callback from stopping cannot
            // reach PlayAudioListener and finish the page or advance the chain a second time.
            videoAdPage.player.setAudioListener(null);
            videoAdPage.player.stop();
            videoAdPage.onPlayFinished(true);
            ((StepChain) stepListener).next();
            reportedSkipType = 0;
        } else {
            ActivityStackManager.Holder.INSTANCE.closeAd();
        }
        ReportRepository.reportWithData("videoapp_skip_click", Collections.singletonMap("skiptype", Integer.valueOf(reportedSkipType)));
    }

    public final VideoAdPage page;
    public final Step.StepListener callback;

    public SkipClickListener(VideoAdPage videoAdPage, Step.StepListener stepListener) {
        this.page = videoAdPage;
        this.callback = stepListener;
    }
}
