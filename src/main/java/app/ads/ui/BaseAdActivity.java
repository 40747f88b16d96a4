/*
 * Connects a screen to the ad managers. initNativeAd points the shared NativeAdSelfManager at this
 * screen's views, and tryShowRewardVideo registers the screen with RewardVideoManager. The
 * listener callbacks below hide the loading view and restore interstitialEnabled. Subclasses
 * override logAdInfo, onAdClosed, onAdFailed and onRewardResultOk to act on each outcome.
 */
package app.ads.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;

import app.ad.InterstitialAdManager;
import app.ad.NativeAdSelfManager;
import app.ad.RewardVideoManager;
import app.data.Logger2;
import app.data.ToastUtils;

/**
 * Base of the task screens that pay through ads: shows the native ad in the screen's container,
 * plays reward videos (the screen hears of the reward in {@link #logAdInfo} and of the close in
 * {@link #onAdClosed}) and interstitials.
 */
public class BaseAdActivity extends LoadingActivityBase implements RewardVideoManager.RewardVideoListener {

    public static final String TAG = "BaseAdActivity";
    /** Request code of the reward screens; RESULT_OK from them calls {@link #onRewardResultOk}. */
    public static final int REQUEST_REWARD = 10086;

    /** The screen's native ad container and the self-render view inside it, set before initNativeAd. */
    public ATNativeAdView nativeAdView;
    public View nativeAdContainer;
    /** Interstitials are held back while a reward video plays. */
    public boolean interstitialEnabled = true;

    /** Shows a native ad for the scene in nativeAdView: a ready ad at once, else once it loads. */
    public void initNativeAd(int scene) {
        // Without both views there is nothing to render into, so the shared manager is left as it
        // was.
        if (nativeAdView == null || nativeAdContainer == null) {
            return;
        }
        // Double-checked creation. The outer test skips the lock once the manager exists, and the
        // inner one stops two threads that both saw null from each making one.
        if (NativeAdSelfManager.instance == null) {
            synchronized (NativeAdSelfManager.class) {
                if (NativeAdSelfManager.instance == null) {
                    NativeAdSelfManager.instance = new NativeAdSelfManager();
                }
            }
        }
        NativeAdSelfManager manager = NativeAdSelfManager.instance;
        // The manager holds one set of views and one scene, so the latest caller decides where the
        // ad appears.
        manager.adView = nativeAdView;
        manager.selfRenderView = nativeAdContainer;
        manager.adScene = scene;
        // A manager that already holds a loaded ad goes straight to loadNativeAd; otherwise it
        // goes through initAd(true).
        if (manager.atNative != null && manager.adLoaded) {
            manager.loadNativeAd();
        } else {
            manager.initAd(true);
        }
    }

    /** Plays a reward video for the scene; unless silent, the loading view shows until it starts. */
    public void tryShowRewardVideo(int scene, boolean silent) {
        Logger2.log(Log.DEBUG, TAG, "tryShowRewardVideo scene=" + scene);
        if (!silent) {
            showDialog();
        }
        // Cleared before the show request so no interstitial can start over the reward video;
        // onRewardedVideoAdClosed and onRewardVideoFailed set it again.
        interstitialEnabled = false;
        RewardVideoManager.getInstance().showRewardVideo(this, this, scene);
    }

    /** The screen's reward button: plays the reward video of that type. */
    public void showRewardVideo(int type) {
        tryShowRewardVideo(type, false);
    }

    /** Shows an interstitial for the scene unless a reward video holds them back. */
    public void showInterstitialAd(int scene) {
        if (!interstitialEnabled) {
            return;
        }
        InterstitialAdManager.getInstance().showAd(this, scene,
                () -> Logger2.log(Log.DEBUG, TAG, "interstitial closed scene=" + scene));
    }

    /** The reward was earned with this ad; screens report its eCPM to the server. */
    public void logAdInfo(ATAdInfo atAdInfo) {
        Logger2.log(Log.DEBUG, TAG, "reward ecpm=" + atAdInfo.getEcpm());
    }

    /** The reward video was closed. */
    public void onAdClosed() {
        Logger2.log(Log.DEBUG, TAG, "onAdClosed");
    }

    /** The reward video could not be played. */
    public void onAdFailed() {
        ToastUtils.showShort("广告加载失败，请稍后重试");
    }

    /** A reward screen started with {@link #REQUEST_REWARD} came back with RESULT_OK. */
    public void onRewardResultOk() {
        Logger2.log(Log.DEBUG, TAG, "onRewardResultOk");
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        logAdInfo(atAdInfo);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        dismissDialog();
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        // Interstitials are allowed again before subclasses hear of the close, so an onAdClosed
        // override can show one.
        interstitialEnabled = true;
        onAdClosed();
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        Logger2.log(Log.DEBUG, TAG, "reward video clicked");
    }

    @Override
    public void onRewardVideoFailed(int type, String code, String msg) {
        Logger2.log(Log.DEBUG, TAG, "reward video failed " + code + " " + msg);
        // A failed video never reaches the play-start callback, so the loading view and the flag
        // are reset here too. Otherwise the screen would stay blocked and without interstitials.
        dismissDialog();
        interstitialEnabled = true;
        onAdFailed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REWARD && resultCode == RESULT_OK) {
            onRewardResultOk();
        }
    }

    @Override
    public void onDestroy() {
        // The manager keeps one listener, and only a screen still registered removes it.
        // Destroying an older screen therefore leaves a newer screen's callbacks in place.
        if (RewardVideoManager.getInstance().listener == this) {
            RewardVideoManager.getInstance().removeCallback();
        }
        super.onDestroy();
    }
}
