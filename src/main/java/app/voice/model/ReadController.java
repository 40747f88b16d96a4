/*
 * Base step for the voice-reading stage, holding the activity, recorder, ad data, voice button and
 * page config that its subclass and callbacks share. The static error mapper turns recorder and
 * verification error codes into tip keys and shows them through the listener, which it casts to
 * ReadPresenter. cancel stops the recorder unless the stopped flag is set, while start, pause and
 * resume do nothing here.
 */
package app.voice.model;

import android.app.Activity;

import app.step.Step;
import app.util.AppUtils;
import app.lormetec.LormeTecController;

import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.Date;

public class ReadController implements Step {
    public Activity activity;
    public XlxVoiceCustomVoiceImage voiceImage;
    public LormeTecController recorder;
    public ReadControllerListener listener;
    public SingleAdDetailResult adResult;
    /**
     * Set by ReadPresenter from autoStart. When true, cancel and stop skip recorder.stop,
     * onRecordStart skips starting the recorder, and onRecordEnd matches the voice instead of
     * stopping.
     */
    public boolean stopped = false;
    public PageConfig pageConfig;
    /**
     * Epoch milliseconds set when recording starts; handleErrorCode uses it to measure how long
     * the user held the microphone.
     */
    public long startTime;

    public ReadController(Activity activity, LormeTecController recorder, SingleAdDetailResult adResult, XlxVoiceCustomVoiceImage voiceImage) {
        this.activity = activity;
        this.recorder = recorder;
        this.adResult = adResult;
        this.voiceImage = voiceImage;
    }

    /**
     * Every mapped code returns silently when no listener is set, except 2004, which always shows
     * a toast; unmapped codes do nothing.
     */
    public static void handleErrorCode(ReadController controller, int errCode) {
        String tipKey;
        switch (errCode) {
            case 9001:
                ReadController.ReadControllerListener listener = controller.listener;
                if (listener == null) return;
                tipKey = "tip_failed";
                break;
            case 8004:
                ReadController.ReadControllerListener listener82 = controller.listener;
                if (listener82 == null) return;
                tipKey = "tip_voice_repeat";
                break;
            case 7001:
            case 3101:
                // Elapsed whole seconds, truncated. If startTime was 2.9 s ago this gives 2, and
                // with the default hold time of 2 the test 2 < 2 is false, so the key is
                // tip_no_short_voice. If it was 5 s ago the key is tip_no_voice.
                long seconds = (new Date().getTime() - controller.startTime) / 1000L;
                PageConfig pageConfig = controller.pageConfig;
                long time;
                if (pageConfig != null && pageConfig.spotVoice != null) {
                    time = pageConfig.spotVoice.microphoneHoldTime;
                } else {
                    time = 2L;
                }
                ReadController.ReadControllerListener listener5 = controller.listener;
                if (time < seconds) {
                    if (listener5 == null) return;
                    tipKey = "tip_no_voice";
                    break;
                } else {
                    if (listener5 == null) return;
                    tipKey = "tip_no_short_voice";
                }
                break;
            case 2100:
            case 2001:
                ReadController.ReadControllerListener listener2 = controller.listener;
                if (listener2 == null) return;
                tipKey = "tip_no_net";
                break;
            case 6001:
                ReadController.ReadControllerListener listener4 = controller.listener;
                if (listener4 == null) return;
                tipKey = "tip_verify";
                break;
            case 2004:
                AppUtils.showToast("请先关闭代理，再进行朗读");
                return;
            default:
                return;
        }
        ReadPresenter presenter = (ReadPresenter) controller.listener;
        presenter.showTip(tipKey);
    }

    @Override
    public void start(Step.StepListener task) {
    }

    @Override
    public void cancel() {
        if (!stopped) {
            recorder.stop();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public interface ReadControllerListener {

    }
}
