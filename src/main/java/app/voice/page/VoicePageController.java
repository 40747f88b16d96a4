/*
 * Step for the voice page, where the user taps a voice image to open a package. start may show a
 * new-user gesture guide and attaches OpenClickListener. A successful open then plays a voice
 * through OpenCallback and PageAudioListener. finishSuccess shows the success state and moves the
 * chain on after one second, and the helper classes share the public fields.
 */
package app.voice.page;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.step.PageState;
import app.step.Step;
import app.step.StepChain;
import app.voice.model.ReadCallback;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

public class VoicePageController implements Step {
    public SingleAdDetailResult adResult;
    public XlxVoiceCustomVoiceImage voiceImage;
    public TextView tipText;
    public XfermodeTextView subtitleView;
    public TextView closeTipView;
    public ReadCallback countdown;
    public IAudioStrategy audioStrategy;
    public GestureGuideView gestureGuide;
    /**
     * Created with the object, so its delayed tasks run on the looper of the thread that built the
     * controller.
     */
    public Handler handler = new Handler();
    /**
     * OpenClickListener checks this before reporting a click and then sets it to true.
     */
    public boolean clickable = true;

    public VoicePageController(SingleAdDetailResult adResult, XlxVoiceCustomVoiceImage voiceImage, TextView tipText, XfermodeTextView subtitleView, TextView closeTipView, GestureGuideView gestureGuide) {
        this.adResult = adResult;
        this.voiceImage = voiceImage;
        this.tipText = tipText;
        this.subtitleView = subtitleView;
        this.closeTipView = closeTipView;
        this.gestureGuide = gestureGuide;
    }

    /**
     * Called when the audio ends, or one second after a successful open that has no voice URL; the
     * listener must be a StepChain.
     */
    public final void finishSuccess(final Step.StepListener stepListener) {
        AdLogger.showTip(this.tipText, this.adResult, "tip_success");

        voiceImage.stopAnimation();
        voiceImage.voiceImageView.setImageResource(R.drawable.xlx_voice_voice_read_complete);

        // The one-second delay keeps the completed image on screen before the next step.
        this.handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                ((StepChain) stepListener).next();
            }
        }, 1000);
    }

    @Override
    public void pause() {
        // The audio strategy exists only after a successful open with a voice URL, so before then
        // pause and resume do nothing.
        if(this.audioStrategy != null) {
            this.audioStrategy.pause();
        }
    }

    @Override
    public void resume() {
        if(this.audioStrategy != null) {
            this.audioStrategy.replay();
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void start(Step.StepListener stepListener) {
        PageState pageState = ((StepChain) stepListener).state;
        // The guide shows only when the page config exists and enables the new-user guide.
        if(pageState.pageConfig != null && pageState.pageConfig.spotVoice.showNewUserGuide) {
            // 展示新用户引导
            gestureGuide.setVisibility(View.VISIBLE);
            gestureGuide.clickGuide = true;
            gestureGuide.guideImage.setImageResource(R.drawable.xlx_voice_open_package_guide_click);
            gestureGuide.startGuide(true);
        }

        // Switches the voice image to open-package mode before the tap listener is attached.
        voiceImage.setOpenPackageModel(true);
        voiceImage.setRecordListener(new OpenClickListener(this, stepListener));
    }
}
