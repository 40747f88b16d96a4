/*
 * Drives the check of a spoken ad slogan. stop() ends recording, or, if the recorder never got
 * past ready, routes a record error through MainThreadCallback. matchVoice() sends the recognised
 * text to the voice-check service and, on a match, drives the read-success UI; UploadCallback
 * calls it after storing voiceContent. Every failure path goes through reportError(), whose
 * finished flag lets the failure report go out at most once per controller. stateListener must be
 * a VoiceVerifyCallback, since every use casts it.
 */
package app.lormetec;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.ad.request.AdLoader;
import app.net.ApiCallback;
import app.net.ApiException;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.step.Step;
import app.voice.model.ReadController;
import app.voice.model.ReadFinishTask;
import app.voice.model.ReadPresenter;
import app.voice.model.SuccessTipCallback;
import app.voice.model.VoiceAudioListener;
import app.voice.model.VoiceVerifyCallback;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.bean.MatchContentResultBean;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.utils.AudioRecordHelper;

import java.util.Collections;
import java.util.HashMap;

/**
 * describe: 语音视频广告控制器
 */
public class LormeTecController {

    /**
     * 广告信息
     */
    public SingleAdDetailResult adDetail;

    /**
     * 语音录制器
     */
    public AudioRecordHelper recorder;

    /**
     * 能力回调
     */
    public AdStateListener stateListener;

    /**
     * Activity
     */
    public Activity activity;

    /**
     * 已校验的语音内容
     */
    public String voiceContent;

    /**
     * 是否已经上报过失败
     */
    public boolean finished;

    /**
     * Any status other than not-ready or ready counts as recording in progress and is switched to
     * stop; only the status field is written, and no recorder method is called.
     */
    public void stop() {
        // 停止录音
        AudioRecordHelper recorder = this.recorder;
        if (recorder != null) {
            if (recorder.status != AudioRecordHelper.Status.STATUS_NO_READY
                    && recorder.status != AudioRecordHelper.Status.STATUS_READY) {
                recorder.status = AudioRecordHelper.Status.STATUS_STOP;
            } else {
                // 未就绪或就绪状态下按录音失败处理
                AudioRecordHelper.AudioRecordErrorCallback errorCallback = recorder.errorCallback;
                // The callback is cast to MainThreadCallback, so the error is posted to the main
                // thread; with no callback, stop does nothing.
                if (errorCallback != null) {
                    ((MainThreadCallback) errorCallback).notifyRecordError();
                }
            }
        }
    }

    /**
     * 语音校验
     */
    public void matchVoice(SingleAdDetailResult adDetail, String voiceContent) {
        if (stateListener != null) {
            // 开始校验语音内容正确性
            ((VoiceVerifyCallback) stateListener).onVerifyStart();
        }

        // 异步调用接口判断语音是否正确
        HashMap<String, Object> params = new HashMap<>();
        // Every id is read from adDetail, so a null adDetail throws here before any request is
        // made; fromPage and isHelpRead are fixed at 2 and 0.
        params.put("logId", adDetail.logId);
        params.put("titleId", adDetail.titleId);
        params.put("sloganId", adDetail.sloganId);
        params.put("pageId", adDetail.pageId);
        params.put("adId", adDetail.adId);
        params.put("voiceContent", voiceContent);
        params.put("fromPage", 2);
        params.put("isHelpRead", 0);

        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        // The call is enqueued, so matchVoice returns at once and the outcome arrives in onSuccess
        // or onError.
        repository.adService.voiceCheck(repository.buildParams(params)).enqueue(new ApiCallback<MatchContentResultBean>() {
            @Override
            public void onSuccess(MatchContentResultBean data) {
                // 语音内容不正确
                if (data.isVoiceCorrect == 0) {
                    ((VoiceVerifyCallback) stateListener).onVoiceError(9001);
                    // A zero isVoiceCorrect counts as a wrong reading: the listener gets 9001, and
                    // the failure report carries the same code.
                    reportError(LormeTecController.this, 9001);
                } else {
                    // 和标题一致，上报成功并展示朗读成功界面
                    String audio = data.audio;
                    VoiceVerifyCallback callback = (VoiceVerifyCallback) stateListener;
                    // The success event uses the same event name as the failure report, told apart
                    // by issuccess 0 here against 1 in reportError.
                    ReportRepository.reportWithData("reading_voice_click", Collections.singletonMap("issuccess", 0));
                    ReadController presenter = callback.controller;
                    PageConfig pageConfig = presenter.pageConfig;
                    // The server's audio is kept only when pageConfig exists and enables it;
                    // otherwise the bundled success clip is used.
                    if (pageConfig == null || !pageConfig.useServiceReadSuccessAudio) {
                        audio = "asset:///read_success_audio.mp3";
                    }
                    ReadController.ReadControllerListener readCallback = presenter.listener;
                    // Without a ReadControllerListener the success UI is skipped; the listener is
                    // cast to ReadPresenter, whose views are changed directly.
                    if (readCallback != null) {
                        Step.StepListener step = callback.task;
                        ReadPresenter readController = (ReadPresenter) readCallback;
                        CountDownTextView readTimer = readController.countdownView;
                        if (readTimer != null) {
                            readTimer.cancelCountDown();
                        }
                        readController.countdownView.setVisibility(View.GONE);
                        readController.textView.setVisibility(View.VISIBLE);
                        readController.tipView.setVisibility(View.INVISIBLE);
                        IAudioStrategy strategy = AdLogger.getAudioStrategy();
                        // In auto-start mode textView.start is not called. With no slogan audio,
                        // ReadFinishTask runs after one second; otherwise the slogan plays and
                        // VoiceAudioListener takes over. The success audio chosen above is used
                        // only in the other branch.
                        if (readController.autoStart) {
                            if (TextUtils.isEmpty(readController.adResult.sloganAudio)) {
                                new Handler().postDelayed(new ReadFinishTask(readController, step), 1000L);
                            } else {
                                strategy.setAudioListener(new VoiceAudioListener(readController, step, strategy));
                                strategy.play(readController.adResult.sloganAudio);
                            }
                        } else {
                            // Manual mode starts the success tip on the text view and hands
                            // SuccessTipCallback the success audio chosen above.
                            readController.textView.start(new SuccessTipCallback(readController, audio, step, strategy));
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException exception) {
                int code;
                // Code 8004 passes through, 9000 becomes 7001, and anything else becomes 9001; for
                // example, code 500 is reported as 9001. The report is sent before the listener is
                // told.
                if (exception.code == 8004) {
                    code = 8004;
                } else if (exception.code == 9000) {
                    code = 7001;
                } else {
                    code = 9001;
                }
                reportError(LormeTecController.this, code);
                ((VoiceVerifyCallback) stateListener).onVoiceError(code);
            }
        });
    }

    /**
     * 上报失败信息
     *
     * @param errorCode 错误码
     */
    public static void reportError(LormeTecController controller, int errorCode) {
        // 只上报一次
        if (!controller.finished) {
            // Set before the report is built, so a later call skips the report even if building it
            // below throws.
            controller.finished = true;
            HashMap<String, Object> params = new HashMap<>();
            params.put("issuccess", 1);
            params.put("errorCode", errorCode);
            ReportRepository.reportWithData("reading_voice_click", params);
            try {
                // The ids come from the AdLoader singleton, and a null media user id is sent as
                // "0". Any exception while building or uploading the data is discarded, so the
                // listener below is still notified.
                UploadErrorData errorData = new UploadErrorData(controller.adDetail.adId, AdLoader.InstanceHolder.INSTANCE.voiceConfig.getAppId(), AdLoader.InstanceHolder.INSTANCE.getAdSlot().getResourceId(), AdLoader.InstanceHolder.INSTANCE.getAdSlot().getUserId(), AdLoader.InstanceHolder.INSTANCE.getAdSlot().getMediaUserId() != null ? AdLoader.InstanceHolder.INSTANCE.getAdSlot().getMediaUserId() : "0", String.valueOf(errorCode), 1);
                AdLogger.uploadError(errorData);
            } catch (Throwable th) {
            }
        }
        // This runs on every call, outside the finished check, so the ad listener receives each
        // error code even after the report has gone out.
        LormeTecListener lormeTecListener = AdLoader.InstanceHolder.INSTANCE.adListener;
        if (lormeTecListener != null) {
            lormeTecListener.onAdError(errorCode);
        }
    }
}
