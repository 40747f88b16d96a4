/*
 * Runs a first-time user voice guide: a start clip, then a first-step clip, then a second-step
 * clip, each showing its own views while it plays. Audio listeners chain the clips:
 * StartGuideAudioListener calls playFirstStep, whose inline listener plays the second clip, and
 * SecondStepAudioListener then shows the finish tip and click area. start() moves the StepChain on
 * at once, so the guide keeps playing alongside later steps. Tapping the click area or a recording
 * result hides the guide through hideAllViews.
 */
package app.voice.page;

import android.text.TextUtils;
import android.view.View;

import app.step.PageState;
import app.step.Step;
import app.step.StepChain;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

public class NewUserGuide implements Step {

    public View startView;
    public View firstStepView;
    public View secondStepView;

    public View finishTip;
    public View startHintView;
    public View firstStepTip;
    public View firstStepMark;

    public View guideHand;
    public View secondStepTip;
    public View clickArea;

    public XlxVoiceCustomVoiceImage voiceImage;

    public final IAudioStrategy audioStrategy;
    /**
     * When true the guide opens with the start clip; when false it begins at the first step, and
     * only if noviceGuidance is 1.
     */
    public boolean showStartGuide = false;
    /**
     * Turns the guide on even when the config does not ask for it.
     */
    public boolean guideEnabled = false;
    public SingleAdDetailResult adDetail;
    public PageConfig pageConfig;

    public NewUserGuide(
            boolean startGuide, boolean enabled, View start, View first, View second,
            View startHint, View firstStepTip, View firstMark,
            View hand, View secondStepTip, View clickArea, View finish,
            XlxVoiceCustomVoiceImage voiceImage, IAudioStrategy audioStrategy,
            SingleAdDetailResult adDetail, PageConfig pageConfig
    ) {

        this.startView = start;
        this.firstStepView = first;
        this.secondStepView = second;
        this.startHintView = startHint;
        this.firstStepTip = firstStepTip;
        this.firstStepMark = firstMark;
        this.guideHand = hand;
        this.secondStepTip = secondStepTip;

        this.clickArea = clickArea;
        this.finishTip = finish;
        this.audioStrategy = audioStrategy;
        this.adDetail = adDetail;
        this.voiceImage = voiceImage;
        this.showStartGuide = startGuide;
        this.guideEnabled = enabled;
        this.pageConfig = pageConfig;
    }

    @Override
    public void start(StepListener callback) {

        PageState state = ((StepChain) callback).state;
        // A config in the shared PageState replaces the one given to the constructor.
        if (state.pageConfig != null) {
            pageConfig = state.pageConfig;
        }
        hideAllViews();
        // Skips the guide and moves the chain on unless the enabled flag or the config's
        // showNewUserGuide asks for it.
        if (!guideEnabled && (pageConfig == null || !pageConfig.spotVoice.showNewUserGuide)) {
            ((StepChain) callback).next();
            return;
        }
        // Tapping the finish area hides every guide view and stops the audio.
        clickArea.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                hideAllViews();
            }
        });
        // Recording events take over from the guide: a start hides the hand, a success hides
        // everything, and a failure hides everything but may bring the hand back.
        voiceImage.statusListeners.add(new XlxVoiceCustomVoiceImage.StatusListener() {

            @Override
            public void onRecordFail() {
                hideAllViews();
                // The hand comes back only when the config asks for the guide, not for
                // guideEnabled alone.
                if (pageConfig != null && pageConfig.spotVoice.showNewUserGuide) {
                    guideHand.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRecordSuccess() {
                hideAllViews();
            }

            @Override
            public void onRecordStart() {
                guideHand.setVisibility(View.INVISIBLE);
            }

            @Override
            public void stop() {
                // nothing to do
            }
        });

        if (showStartGuide) {
            // The bundled clip by default; the ad's own clip when the config asks for the service
            // audio.
            String guideAudio = "asset:///guide_start_audio.mp3";
            if (pageConfig != null && pageConfig.useServiceGuideStartAudio) {
                guideAudio = adDetail.startGuideAudio;
            }
            // An empty path, possible only with the service audio, means no guide view is shown
            // and no later clip plays.
            if (!TextUtils.isEmpty(guideAudio)) {
                startView.setVisibility(View.VISIBLE);
                startHintView.setVisibility(View.VISIBLE);
                audioStrategy.play(guideAudio);
                // When this clip ends, playFirstStep runs.
                audioStrategy.setAudioListener(new StartGuideAudioListener(this));
            }
        } else if (pageConfig != null && pageConfig.noviceGuidance == 1) {
            playFirstStep();
        }

        ((StepChain) callback).next();

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void cancel() {

    }

    /**
     * Puts the guide back in its hidden state; the listener is removed before stop() so an ending
     * clip cannot start the next step.
     */
    public void hideAllViews() {
        audioStrategy.setAudioListener(null);
        audioStrategy.stop();
        startView.setVisibility(View.INVISIBLE);
        firstStepView.setVisibility(View.INVISIBLE);
        secondStepView.setVisibility(View.INVISIBLE);
        startHintView.setVisibility(View.INVISIBLE);
        firstStepTip.setVisibility(View.INVISIBLE);
        firstStepMark.setVisibility(View.INVISIBLE);
        secondStepTip.setVisibility(View.INVISIBLE);
        finishTip.setVisibility(View.INVISIBLE);
        guideHand.setVisibility(View.INVISIBLE);
        clickArea.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the first-step views and plays that clip; when it ends, the second step replaces them
     * with the hand and the second tip. An empty first or second path ends the sequence at the
     * step already shown and leaves its views visible.
     */
    public final void playFirstStep() {
        String first = "asset:///guide_first_step_audio.mp3";
        if (pageConfig != null && pageConfig.useServiceGuideFirstStepAudio) {
            first = adDetail.firstStepGuideAudio;
        }
        if (!TextUtils.isEmpty(first)) {
            startView.setVisibility(View.INVISIBLE);
            startHintView.setVisibility(View.INVISIBLE);

            firstStepView.setVisibility(View.VISIBLE);
            firstStepTip.setVisibility(View.VISIBLE);
            firstStepMark.setVisibility(View.VISIBLE);
            audioStrategy.play(first);
            audioStrategy.setAudioListener(new IAudioListener() {
                @Override
                public void playEnd(int position) {
                    // Same choice between the default clip and the service clip as for the start
                    // clip, made when the first clip ends.
                    String second = "asset:///guide_second_step_audio.mp3";
                    if (pageConfig != null && pageConfig.useServiceGuideSecondStepAudio) {
                        second = adDetail.secondStepGuideAudio;
                    }
                    if (!TextUtils.isEmpty(second)) {
                        firstStepView.setVisibility(View.INVISIBLE);
                        secondStepView.setVisibility(View.VISIBLE);

                        guideHand.setVisibility(View.VISIBLE);

                        firstStepMark.setVisibility(View.INVISIBLE);
                        secondStepTip.setVisibility(View.VISIBLE);

                        audioStrategy.play(second);
                        audioStrategy.setAudioListener(new SecondStepAudioListener(NewUserGuide.this));
                    }
                }

                @Override
                public void playReady() {

                }
            });

        }
    }
}
