/*
 * Concrete reading step that owns the reading page's views and acts as its own controller
 * listener, so casts elsewhere from that listener to ReadPresenter hold. start shows a waiting tip
 * and takes the page config from the chain state. It then wires the voice button to
 * RecordStartListener and the recorder to a VoiceVerifyCallback bound to the current task, and can
 * start recording at once. showTip renders a tip key into the title view through AdLogger.
 */
package app.voice.model;

import android.app.Activity;
import android.widget.TextView;

import app.step.Step;
import app.step.StepChain;
import app.util.GestureGuideHolder;
import app.lormetec.LormeTecController;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

public class ReadPresenter extends ReadController implements ReadController.ReadControllerListener {
    public TextView subtitleView;
    public TextView titleView;
    public ReadCallback readListener;
    public GestureGuideHolder tipView;
    public ReadPresenterListener pageListener;
    public XlxVoiceCustomVoiceImage voiceImage2;
    public XfermodeTextView textView;
    public CountDownTextView countdownView;
    public boolean autoStart;

    public ReadPresenter(Activity activity,
                         LormeTecController lormeTec,
                         SingleAdDetailResult result,
                         XlxVoiceCustomVoiceImage voiceImage,
                         TextView titleView,
                         GestureGuideHolder tipView,
                         TextView subtitleView,
                         XfermodeTextView textView,
                         CountDownTextView countdownView,
                         boolean autoStart) {
        super(activity, lormeTec, result, voiceImage);

        // autoStart doubles as the stopped flag, which changes how the base class and the record
        // callbacks treat the recorder.
        this.stopped = autoStart;

        this.titleView = titleView;
        this.tipView = tipView;
        this.voiceImage2 = voiceImage;
        this.subtitleView = subtitleView;
        this.textView = textView;
        this.countdownView = countdownView;
        // Pointing listener at itself lets handleErrorCode and the callbacks reach this instance's
        // tips and views.
        this.listener = this;
        this.autoStart = autoStart;
    }

    @Override
    public void start(Step.StepListener task) {
        StepChain chain = (StepChain) task;
        chain.getClass();
        ReadControllerListener listener = this.listener;
        if (listener != null) {
            // 展示等待提示语
            ReadPresenter presenter = (ReadPresenter) listener;
            presenter.showTip("tip_waiting");
        }
        // pageConfig is set here, before any recording, because error mapping and the permission
        // dialog read it.
        this.pageConfig = chain.state.pageConfig;
        this.voiceImage.setRecordListener(new RecordStartListener(this));
        this.recorder.adDetail = this.adResult;
        this.recorder.stateListener = new VoiceVerifyCallback(this, task);
        if (autoStart) {
            // 自动开始话筒
            voiceImage2.startRecord();
        }
    }

    public void showTip(String tipKey) {
        if (tipKey.equals("tip_no_voice")) {
            tipView.getClass();
        }
        if (tipKey.equals("tip_no_short_voice")) {
            tipView.getClass();
        }
        AdLogger.showTip(this.titleView, this.adResult, tipKey);
    }

    public interface ReadPresenterListener {
    }
}
