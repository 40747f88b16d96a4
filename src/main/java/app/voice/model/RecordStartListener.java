/*
 * Reacts to the voice button's recording events for a reading step. Starting a recording stamps
 * the start time and, unless the stopped flag is set, lazily builds one AudioRecordHelper for the
 * recorder, starts it and shows the reading tip. It then notifies the page and hides the countdown
 * and gesture guide. Ending a recording shows the countdown again and, depending on the stopped
 * flag, either submits the ad text for voice matching or stops the recorder. A missing microphone
 * permission opens a dialog whose texts come from the page config or from fixed defaults.
 */
package app.voice.model;

import android.app.Activity;
import android.media.AudioRecord;
import android.view.View;
import android.widget.TextView;

import app.ui.slogan.SloganReadCallback;
import app.voice.dialog.AlertDialog2;
import app.voice.dialog.PermissionListener;
import app.voice.dialog.VoiceAuthListener;
import app.lormetec.AdStateListener;
import app.lormetec.MainThreadCallback;
import app.lormetec.LormeTecController;

import com.meltara.speech.voicereadsdk.bean.resp.MicPermission;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.utils.AudioRecordHelper;

import java.util.Date;

public class RecordStartListener implements XlxVoiceCustomVoiceImage.RecordListener {
    public final ReadController controller;

    public RecordStartListener(ReadController controller) {
        this.controller = controller;
    }

    @Override
    public void onRecordStart() {
        // Stamped even when the stopped flag is set, so elapsed-time error tips always have a
        // start point.
        controller.startTime = new Date().getTime();
        if (!controller.stopped) {
            // 开始录音
            LormeTecController recorder = controller.recorder;
            recorder.finished = false;
            // The helper is created only once per recorder and reused for later recordings.
            if (recorder.recorder == null) {
                AudioRecordHelper helper = new AudioRecordHelper(recorder.activity);
                recorder.recorder = helper;
                helper.fileName = "xlx_voice_record.pcm";
                // getMinBufferSize returns a negative error code for unsupported parameters, so a
                // non-positive size leaves the helper without an AudioRecord and takes the error
                // branch instead.
                if ((helper.bufferSize = AudioRecord.getMinBufferSize(16000, 16, 2)) <= 0) {
                    AudioRecordHelper.AudioRecordErrorCallback helperCallback = helper.errorCallback;
                    if (helperCallback != null) {
                        ((MainThreadCallback) helperCallback).notifyRecordError();
                    }
                } else {
                    // Uses the same sample rate, channel and encoding values as the size query
                    // above, so the buffer size fits this recorder.
                    helper.audioRecord = new AudioRecord(1, 16000, 16, 2, helper.bufferSize);
                    helper.status = AudioRecordHelper.Status.STATUS_READY;
                }
                recorder.recorder.errorCallback = new MainThreadCallback(recorder);
            }
            AudioRecordHelper audioRecorder = recorder.recorder;
            if (audioRecorder != null) {
                audioRecorder.startRecord();
            }
            // The state listener is the VoiceVerifyCallback installed by ReadPresenter.start, so
            // this cast holds only after start has run.
            AdStateListener stateListener = recorder.stateListener;
            if (stateListener != null) {
                VoiceVerifyCallback callback = (VoiceVerifyCallback) stateListener;
                ReadController.ReadControllerListener listener = callback.controller.listener;
                if (listener != null) {
                    ((ReadPresenter) listener).showTip("tip_reading");
                }
            }
        }
        // Runs whether or not recording was started above, so the countdown and guide are always
        // hidden once recording begins on the button.
        ReadController.ReadControllerListener listener = this.controller.listener;
        if (listener != null) {
            ReadPresenter presenter = (ReadPresenter) listener;
            ReadPresenter.ReadPresenterListener pageListener = presenter.pageListener;
            if (pageListener != null) {
                SloganReadCallback readCallback = (SloganReadCallback) pageListener;
                SpeechVoiceSloganReadActivity.onRecordStarted(readCallback.activity);
            }
            presenter.countdownView.setVisibility(View.GONE);
            presenter.tipView.guideView.setVisibility(View.INVISIBLE);
            presenter.tipView.guideView.stopGuide();
        }
    }

    @Override
    public void onNoPermission() {
        Activity activity = controller.activity;
        PageConfig pageConfig = controller.pageConfig;
        MicPermission micPermission;
        // When there is no page config, or it has no micPermission, the fixed default texts below
        // are used.
        if (pageConfig != null) {
            micPermission = pageConfig.micPermission;
        } else {
            micPermission = null;
        }
        PermissionListener pl = new PermissionListener(activity);
        VoiceAuthListener vl = new VoiceAuthListener();
        int i = AlertDialog2.DEFAULT_VALUE;
        if (micPermission == null) {
            micPermission = new MicPermission(
                    "麦克风授权",
                    "麦克风未授权，不能朗读语音红包 获取奖励，快去授权吧！",
                    "快去授权",
                    "不授权，不要奖励");
        }

        AlertDialog2 dialog = new AlertDialog2(activity);
        TextView tvTitle = dialog.titleView;
        if (tvTitle != null) tvTitle.setText(micPermission.getTitle());
        TextView tvContent = dialog.contentView;
        if (tvContent != null) tvContent.setText(micPermission.getTip());
        TextView tvConfirm = dialog.confirmView;
        if (tvConfirm != null) tvConfirm.setText(micPermission.getBtn());
        TextView tvCancel = dialog.cancelView;
        if (tvCancel != null) tvCancel.setText(micPermission.getCancelBtn());

        // Confirm goes to a listener bound to the activity; cancel goes to a voice auth listener.
        dialog.confirmListener = pl;
        dialog.cancelListener = vl;
        dialog.show();
    }

    @Override
    public void onRecordEnd() {
        ReadController.ReadControllerListener listener = this.controller.listener;
        if (listener != null) {
            ReadPresenter presenter = (ReadPresenter) listener;
            presenter.countdownView.setVisibility(View.VISIBLE);
        }
        // With the stopped flag set, the ad content is sent for voice matching; otherwise the
        // recorder is stopped.
        if (controller.stopped) {
            controller.recorder.matchVoice(controller.adResult, controller.adResult.adContent);
        } else {
            controller.recorder.stop();
        }
    }

    @Override
    public void stop() {
        if (!controller.stopped) {
            controller.recorder.stop();
        }
    }
}
