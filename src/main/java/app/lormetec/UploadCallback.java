/*
 * Handles the reply to the recording upload. On success it stores the recognised text on the
 * controller and passes it to matchVoice; on error it passes the code to the verify listener.
 */
package app.lormetec;

import app.ad.request.AdLoader;
import app.net.ApiCallback;
import app.net.ApiException;
import app.voice.model.VoiceVerifyCallback;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadVoice;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

/**
 * describe: 上传语音文件回调
 */
public class UploadCallback extends ApiCallback<UploadVoice> {

    public final LormeTecController controller;

    public UploadCallback(LormeTecController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(ApiException exception) {
        if (controller.stateListener != null) {
            // Only 9000 is remapped, to 7001, as matchVoice does; other codes pass through
            // unchanged, and no failure report is sent on this path.
            int code = exception.code;
            if (code == 9000) {
                code = 7001;
            }
            ((VoiceVerifyCallback) controller.stateListener).onVoiceError(code);
        }
    }

    @Override
    public void onSuccess(UploadVoice data) {
        controller.voiceContent = data.getVoiceContent();
        SingleAdDetailResult adDetail = controller.adDetail;
        // adDetail is read again because the upload ran asynchronously. If it is gone, the verify
        // listener gets NET_ERROR_CODE while the ad listener and the report get NO_AD_DETAIL.
        if (adDetail != null) {
            controller.matchVoice(adDetail, controller.voiceContent);
        } else {
            if (controller.stateListener != null) {
                ((VoiceVerifyCallback) controller.stateListener).onVerifyFailed(VoiceConstant.NET_ERROR_CODE);
            }
            LormeTecListener lormeTecListener = AdLoader.InstanceHolder.INSTANCE.adListener;
            if (lormeTecListener != null) {
                lormeTecListener.onAdError(VoiceConstant.NO_AD_DETAIL);
            }
            LormeTecController.reportError(controller, VoiceConstant.NO_AD_DETAIL);
        }
    }
}
