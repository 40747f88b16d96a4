/*
 * Reduces a LoadedAd to its ecpm plus the maximum and remaining say counts from the login result,
 * then hands those to the listener.
 */
package app.ad.request;

import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecLoadListener;

/**
 * Adapts AdLoadCallback to LormeTecLoadListener. A null listener drops both the success and the
 * error callback.
 */
public class LormeTecLoadDelegate implements AdLoadCallback {

    public final LormeTecLoadListener listener;

    public LormeTecLoadDelegate(LormeTecLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoadError(int code, String message) {
        if (listener != null) {
            listener.onAdLoadError(code, message);
        }
    }

    @Override
    public void onAdLoadSuccess(LoadedAd result) {
        if (listener != null) {
            // Read on both branches, so the login result must be present.
            LoginResult loginResult = result.loginResult;
            // The single ad detail is preferred. Only when it is null does the multiple ad detail
            // supply the ecpm.
            if (result.singleAdDetail != null) {
                listener.onAdLoadSuccess(
                    result.singleAdDetail.ecpm,
                    loginResult.getSaySuccessMaxNum(),
                    loginResult.getSurplusSaySuccessNum()
                );
            } else {
                listener.onAdLoadSuccess(
                    result.multipleAdDetail.getEcpm(),
                    loginResult.getSaySuccessMaxNum(),
                    loginResult.getSurplusSaySuccessNum()
                );
            }
        }
    }
}
