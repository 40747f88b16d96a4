/*
 * Runs on the main thread after a record error. It tells the verify listener, then the ad
 * listener, then sends the failure report, each time with VoiceConstant.RECORD_ERROR.
 */
package app.lormetec;

import app.ad.request.AdLoader;
import app.voice.model.VoiceVerifyCallback;

import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

/**
 * describe: 录音失败上报任务
 */
public final class RecordErrorTask implements Runnable {

    public final MainThreadCallback owner;

    /**
     * 构造器
     * @param ownerManager 宿主对象
     */
    public RecordErrorTask(MainThreadCallback ownerManager) {
        this.owner = ownerManager;
    }

    @Override
    public final void run() {
        MainThreadCallback ownerManager = owner;
        AdStateListener stateListener = ownerManager.controller.stateListener;
        // Skipped when no state listener is attached; the two steps below still run.
        if (stateListener != null) {
            ((VoiceVerifyCallback) stateListener).onVerifyFailed(VoiceConstant.RECORD_ERROR);
        }
        LormeTecListener lormeTecListener = AdLoader.InstanceHolder.INSTANCE.adListener;
        if (lormeTecListener != null) {
            lormeTecListener.onAdError(VoiceConstant.RECORD_ERROR);
        }
        // reportError also notifies the ad listener, and it sends its report only if no earlier
        // failure has set finished.
        LormeTecController.reportError(ownerManager.controller, VoiceConstant.RECORD_ERROR);
    }
}
