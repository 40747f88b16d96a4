// Stand-in for the AnyThink (TopOn) SDK's reward video ad: a load succeeds and reports loaded; a
// show of the loaded ad plays it as a full-screen view over the activity, with the ad's title and a
// short countdown: play start at once, a tap on the player reports a click, reward and play end when
// the countdown ends, close when the user taps the player's close. Each callback comes on the main
// Looper with an ATAdInfo carrying the stand-in's eCPM and the placement the app asked for.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
    /** What the stand-in's video advertises, its length in seconds and the word on its close. */
    static final String TITLE = "开心消消乐：三消闯关，轻松一刻";
    static final int SECONDS = 5;
    static final String CLOSE = "关闭广告";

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
        // The real SDK plays the video in an activity of its own; this stub adds a view to the
        // caller's content.
        final FrameLayout player = new FrameLayout(activity);
        player.setBackgroundColor(0xFF000000);
        player.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayClicked(info);
            }
        });
        TextView title = text(activity, TITLE, 20);
        player.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final TextView countdown = text(activity, SECONDS + "秒后可领取奖励", 14);
        player.addView(countdown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        final TextView close = text(activity, CLOSE, 16);
        close.setBackgroundColor(0xFF555555);
        close.setVisibility(View.GONE);
        close.setOnClickListener(v -> {
            ((ViewGroup) player.getParent()).removeView(player);
            if (listener != null) {
                listener.onRewardedVideoAdClosed(info);
            }
        });
        player.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
            }
        });
        for (int i = 1; i <= SECONDS; i++) {
            final int left = SECONDS - i;
            mainHandler.postDelayed(() -> {
                if (left > 0) {
                    countdown.setText(left + "秒后可领取奖励");
                    return;
                }
                countdown.setText("奖励已获得");
                close.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onReward(info);
                    listener.onRewardedVideoAdPlayEnd(info);
                }
            }, i * 1000L);
        }
    }

    private static TextView text(Activity activity, String text, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}
