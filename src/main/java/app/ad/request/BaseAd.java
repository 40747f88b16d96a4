/*
 * Common base for the ad objects handed to callers, holding the LoadedAd and a one-shot guard.
 * showAd flips the guard atomically and passes the ad data to the shared AdLoader. The getters
 * read price figures from whichever ad detail is present, and counts from the login result.
 */
package app.ad.request;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseAd {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public LoadedAd data;

    public BaseAd(LoadedAd data) {
        this.data = data;
    }

    public void showAd(final Activity activity, final LormeTecListener listener) {
        // an ad object may only be shown once
        if (started.getAndSet(true)) {
            app.common.AdLogger.logError("50006");
            listener.onAdError(50006);
            return;
        }
        AdLoader.InstanceHolder.INSTANCE.showAd(activity, listener, data);
    }

    public float getIcpm() {
        // The single-ad detail is read when present; otherwise the multiple-ad detail is used.
        return data.singleAdDetail != null ? data.singleAdDetail.icpmOne : data.multipleAdDetail.getIcpmOne();
    }

    public float getPreEcpm() {
        return data.singleAdDetail != null ? data.singleAdDetail.ecpm : data.multipleAdDetail.getEcpm();
    }

    public int getMaxAdNum() {
        // Without a login result, both the maximum count and the remaining count report 0.
        return data.loginResult != null ? data.loginResult.getSaySuccessMaxNum() : 0;
    }

    public int getSurplusAdNum() {
        return data.loginResult != null ? data.loginResult.getSurplusSaySuccessNum() : 0;
    }
}
