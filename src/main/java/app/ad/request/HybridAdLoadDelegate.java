/*
 * Flattens a LoadedAd into plain numbers for the hybrid listener: ecpm, the two icpm values, and
 * the maximum and remaining say counts from the login result. Errors pass through unchanged.
 */
package app.ad.request;

import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecHybridAppLoadListener;

/**
 * Like LormeTecLoadDelegate, but also passes icpmOne and icpmTwo to the hybrid listener. A null
 * listener drops both callbacks.
 */
public class HybridAdLoadDelegate implements AdLoadCallback {
    public final LormeTecHybridAppLoadListener listener;


    public HybridAdLoadDelegate(LormeTecHybridAppLoadListener listener) {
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
            // Both branches read the login result, so a success result has to carry one.
            LoginResult loginResult = result.loginResult;
            // The single ad detail wins when set and is read by field. Otherwise the multiple ad
            // detail supplies the same three values through getters.
            if (result.singleAdDetail != null) {
                listener.onAdLoadSuccess(
                    result.singleAdDetail.ecpm,
                    result.singleAdDetail.icpmOne,
                    result.singleAdDetail.icpmTwo,
                    loginResult.getSaySuccessMaxNum(),
                    loginResult.getSurplusSaySuccessNum()
                );
            } else {
                listener.onAdLoadSuccess(
                        result.multipleAdDetail.getEcpm(),
                        result.multipleAdDetail.getIcpmOne(),
                        result.multipleAdDetail.getIcpmTwo(),
                        loginResult.getSaySuccessMaxNum(),
                        loginResult.getSurplusSaySuccessNum()
                );
            }
        }
    }
}
