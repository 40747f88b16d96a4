// Stand-in for the AnyThink (TopOn) SDK's interstitial ad: a load succeeds and reports loaded; a
// show of the loaded ad reports show and then close on the main Looper, with an ATAdInfo carrying
// the stand-in's eCPM and the placement the app asked for.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * One interstitial placement holding at most one loaded ad.
 */
public class ATInterstitial {
    /** What the stand-in bids for an interstitial, per thousand impressions. */
    static final double ECPM = 12.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private Map<String, Object> localExtra = new HashMap<>();
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = new HashMap<>(localExtra);
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the result is reported on the main thread. */
    public void load() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onInterstitialAdLoadFail(new AdError("placement_missing", "no placement id given"));
                }
                return;
            }
            ready = true;
            ATSDK.log("interstitial loaded: " + placementId + " extra=" + localExtra);
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Shows the loaded ad over the activity; the ad is used up by the show. */
    public void show(Activity activity) {
        if (!ready || activity == null || activity.isFinishing()) {
            final AdError error = new AdError("no_ad_ready",
                    ready ? "no activity to show in" : "show called before an ad was loaded");
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onInterstitialAdVideoError(error);
                }
            });
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, "Interstitial", ECPM);
        ATSDK.log("interstitial shown in " + activity.getClass().getName() + ": " + info);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(info);
            }
        });
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
