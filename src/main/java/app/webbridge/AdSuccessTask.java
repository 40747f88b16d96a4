/*
 * Runnable that reports a successful ad using the ids and value held in the bridge's current ad
 * detail, but only while an ad listener is registered on the shared AdLoader.
 */
package app.webbridge;

import app.ad.request.AdLoader;
import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Objects;

public final class AdSuccessTask implements Runnable {
    public final SpeechJsBridge bridge;

    public AdSuccessTask(SpeechJsBridge speechJsBridge) {
        this.bridge = speechJsBridge;
    }

    @Override
    public final void run() {
        SpeechJsBridge jsBridge = this.bridge;
        Objects.requireNonNull(jsBridge);
        // Reporting is skipped when no listener is set, and the bridge's adDetail must be non-null
        // here.
        if (AdLoader.InstanceHolder.INSTANCE.adListener != null) {
            SingleAdDetailResult adDetail = jsBridge.adDetail;
            AdLogger.reportAdSuccess(adDetail.logId, adDetail.openLogId, adDetail.icpmOne, false);
        }
    }
}
