// Stand-in for the AnyThink (TopOn) SDK's reward video ad: a load succeeds and reports loaded; a
// show of the loaded ad reports play start, reward, play end and close, in that order, on the main
// Looper, with an ATAdInfo carrying the stand-in's eCPM and the placement the app asked for.
package com.anythink.rewardvideo.api;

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
 * One reward video placement holding at most one loaded ad.
 */
public class ATRewardVideoAd {
    /** What the stand-in bids for a reward video, per thousand impressions. */
    static final double ECPM = 30.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private Map<String, Object> localExtra = new HashMap<>();
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = new HashMap<>(localExtra);
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the result is reported on the main thread. */
    public void load() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                ATSDK.log("reward video load failed: no placement id");
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(new AdError("placement_missing", "no placement id given"));
                }
                return;
            }
            ready = true;
            ATSDK.log("reward video loaded: " + placementId);
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Plays the loaded ad over the activity. The ad is used up by the show, so the next show needs
     * another load.
     */
    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo", ECPM);
        if (!ready || activity == null || activity.isFinishing()) {
            final AdError error = new AdError("no_ad_ready",
                    ready ? "no activity to show in" : "show called before an ad was loaded");
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(error, info);
                }
            });
            return;
        }
        ready = false;
        ATSDK.log("reward video shown in " + activity.getClass().getName() + " for user "
                + localExtra.get("user_id") + ": " + info);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
            }
        });
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onReward(info);
            }
        });
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
            }
        });
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
