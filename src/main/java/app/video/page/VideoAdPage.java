/*
 * Step that plays a video ad with a countdown, a delayed skip control and an optional mid-play
 * question. start() wires up the skip click, the end-of-play listener and the countdown task, then
 * plays. A natural end or a type-2 skip calls onPlayFinished and advances the StepChain.
 * CountdownTask, the dialog listener and the click listener read and write this page's public
 * fields directly.
 */
package app.video.page;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.network2.ReportRepository;
import app.step.PageState;
import app.step.Step;
import app.step.StepChain;
import app.util.DebounceHandler;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

import java.util.Collections;

public class VideoAdPage implements Step {

    public SingleAdDetailResult adDetail;
    /**
     * Set from the question's isShow at construction; CountdownTask shows no question unless this
     * is true.
     */
    public boolean questionEnabled = false;
    public boolean questionShown = false;
    /**
     * True while the question dialog holds playback paused.
     */
    public boolean questionPaused = false;
    public Activity activity;
    /**
     * Null after cancelCountdown; start() creates a new one, and so does closing the dialog.
     */
    public DebounceHandler countdown;
    public IVideoPlayer player;
    public TextView countdownText;
    public CheckBox skipCheckBox;
    public TextView skipText;
    public PageState controller;
    /**
     * 1 labels the control "close", 2 labels it "skip" and advances the step on tap; other values
     * show no label and close the ad on tap.
     */
    public int skipType;
    public String prefix = "";
    public String suffix = "";
    public IAudioListener audioListener;
    public int pageType;
    /**
     * Playback seconds after which CountdownTask reveals the skip text.
     */
    public final int skipDelay;

    public VideoAdPage(Activity activity, SingleAdDetailResult adDetailResult, TextView countdownTv, TextView skipTv, CheckBox checkBox, String prefix, String suffix, int skipType, int skipDelay, IVideoPlayer videoPlayer, int pageType) {
        this.activity = activity;
        this.adDetail = adDetailResult;
        this.countdownText = countdownTv;
        this.skipText = skipTv;
        this.prefix = prefix;
        this.suffix = suffix;
        this.skipType = skipType;
        this.skipDelay = skipDelay;
        this.player = videoPlayer;
        this.skipCheckBox = checkBox;
        this.pageType = pageType;
        // adDetailResult and its duplicatesExcludeQuestion must be non-null here.
        this.questionEnabled = adDetailResult.duplicatesExcludeQuestion.isShow();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void resume() {
        // Skipped while the question dialog is up, so lifecycle resumes do not restart playback
        // behind it.
        if (!questionPaused) {
            player.restart();
        }
    }

    @Override
    public void cancel() {
        cancelCountdown();
        player.stop();
    }

    @Override
    public void start(final Step.StepListener stepListener) {
        // The chain's state is taken first because SkipClickListener sets its isPaused flag.
        this.controller = ((StepChain) stepListener).state;
        skipCheckBox.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        // Stays hidden until CountdownTask sees playback pass skipDelay.
        skipText.setVisibility(View.GONE);
        TextView textView = skipText;
        int skipType = this.skipType;
        String txt = skipType == 1 ? " | 关闭" : (skipType == 2 ? " | 跳过" : "");
        textView.setText(txt);
        skipText.setOnClickListener(new SkipClickListener(this, stepListener));
        audioListener = new PlayAudioListener(this, stepListener);
        // The end listener and the countdown are set up before play(), so both are in place from
        // the first frame.
        player.setAudioListener(audioListener);
        countdown = new DebounceHandler(100L);
        countdown.post(new CountdownTask(this));
        player.play();
        ReportRepository.reportWithData("videoapp_page_view", Collections.singletonMap("page_type", Integer.valueOf(pageType)));
    }

    public void onPlayFinished(boolean reportSkip) {
        if (adDetail != null) {
            // "2" marks a skipped play, "1" a normal end.
            String skipStatus = reportSkip ? "2" : "1";
            AdLogger.reportIntroduceFinish(adDetail.logId, adDetail.tagId, skipStatus);
        }
        player.removeAudioListener(audioListener);
        this.controller.getClass();
        cancelCountdown();
        ReportRepository.reportWithData("video_complete", Collections.singletonMap("page_type", Integer.valueOf(pageType)));
        skipText.setVisibility(View.GONE);
        countdownText.setVisibility(View.INVISIBLE);
        skipCheckBox.setVisibility(View.INVISIBLE);
    }

    /**
     * Can be called repeatedly or before start(): a null handler is skipped and the field is left
     * null either way.
     */
    public final void cancelCountdown() {
        if (countdown != null) {
            countdown.cancel();
        }
        countdown = null;
    }
}
