/*
 * Keeps one shared rewarded-video ad object, loads it, and shows it either at once, when a
 * completed load left an ad ready, or later, when the load callback arrives. Callers pass an
 * activity, a listener and a scene to showRewardVideo. The SDK listener installed in
 * initRewardVideo forwards events to that listener. On reward it bumps the daily counter and
 * reports the view to the server, with the scene and a source code derived from the ad network id.
 * The flags showWhenReady and rewardRequestBack are shared between the show path and the load
 * callbacks, and each play start begins loading the next ad.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import app.util.AppUtils;

import app.net2.ApiService;
import app.net2.BaseObserver;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;

import app.data.AppState;
import app.data.Logger2;
import app.data.ToastRunnable;
import app.data.ToastUtils;

import app.ui.ads.dialog.DownloadConfirmDialog;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.google.gson.Gson;
import com.xq.qyad.bean.task.CAdLookedBean;
import com.xy.ldzjjs.R;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoManager {
    /**
     * Read and written under double-checked locking; volatile makes the fully constructed object
     * visible to threads that skip the synchronized block.
     */
    public volatile static RewardVideoManager instance;
    /**
     * Built by the first initRewardVideo call and reused afterwards; later calls only start a new
     * load on it.
     */
    public ATRewardVideoAd rewardVideoAd;
    /**
     * Caller callbacks, set by showRewardVideo and nulled by removeCallback, so each forward below
     * checks for null.
     */
    public RewardVideoListener listener;
    public Activity activity;
    /**
     * When true, onRewardedVideoAdLoaded shows the ad as soon as it arrives; cleared at play start
     * and by removeCallback.
     */
    public boolean showWhenReady;
    /**
     * True only after onRewardedVideoAdLoaded; reset to false whenever a load is started or a
     * video starts playing, and left false by a failed load.
     */
    public boolean rewardRequestBack;
    /**
     * Scene of the latest showRewardVideo call, sent with the watched-ad report.
     */
    public int scene;

    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call uses the activity to build the ad and attach the listener; every call
     * resets rewardRequestBack and starts a load.
     */
    public void initRewardVideo(boolean showWhenReady, Activity activity) {
        Logger2.log(Log.DEBUG, "RewardVideoAdManager", "initRewardVideo");
        this.showWhenReady = showWhenReady;
        if (rewardVideoAd == null) {
            // TopOn广告集成：创建激励视频的广告实例
            rewardVideoAd = new ATRewardVideoAd(activity, "YOUR_PLACEMENT_ID");
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("user_id", AppUtils.getAppUserId());
            localExtra.put("ad_click_confirm_status", true);
            rewardVideoAd.setLocalExtra(localExtra);
            // TopOn广告集成：设置激励视频广告的回调
            rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
                @Override
                public void onReward(ATAdInfo entity) {
                    Logger2.log(Log.WARN, "RewardVideoAdManager", "onReward:\n" + entity.toString());
                    //领取奖励，上报激励视频观看广告成功回调
                    AppState.getInstance().todayVideoCount++;
                    if (listener != null) {
                        listener.onReward(entity);
                    }
                    sendVideoLooked(entity.getNetworkFirmId(), entity.getNetworkPlacementId(), entity.getEcpm());
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdPlayStart:\n" + entity.toString());
                    if (listener != null) {
                        listener.onRewardedVideoAdPlayStart(entity);
                    }
                    // 激励视频播放开始时，调用 load() 预加载任务以缓存下一次播放所需的广告数据
                    RewardVideoManager.this.showWhenReady = false;
                    rewardRequestBack = false;
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdPlayStart isRewardRequestBack = false");
                    rewardVideoAd.load();
                    showToast();
                }

                @Override
                public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                    // Only GDT confirm info carries the url and callback the dialog needs; confirm
                    // requests from other networks get no handling here.
                    if (networkConfirmInfo instanceof GDTDownloadFirmInfo) {
                        try {
                            DownloadConfirmDialog downloadConfirmDialog = new DownloadConfirmDialog(context,
                                    ((GDTDownloadFirmInfo) networkConfirmInfo).appInfoUrl,
                                    ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack);
                            downloadConfirmDialog.show();
                            Log.i("RewardVideoAdManager", "nonDownloadConfirm open confirm dialog");
                        } catch (Throwable e) {
                            if (((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack != null) {
                                ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack.onConfirm();
                            }
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdPlayEnd:\n" + entity.toString());
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdPlayFailed error: " + errorCode.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdClosed:\n" + entity.toString());
                    if (listener != null) {
                        listener.onRewardedVideoAdClosed(entity);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdPlayClicked:\n" + entity.toString());
                    if (listener != null) {
                        listener.onRewardedVideoAdPlayClicked(entity);
                    }
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdLoaded");
                    rewardRequestBack = true;
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdLoaded isRewardRequestBack = true");
                    // Auto-show needs both a pending request and an attached activity; otherwise
                    // the loaded ad waits for the next showRewardVideo.
                    if (RewardVideoManager.this.showWhenReady) {
                        if (RewardVideoManager.this.activity != null) {
                            rewardVideoAd.show(RewardVideoManager.this.activity);
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    // 激励视频广告加载失败，可以在此回调通知使用者开发者加载失败
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdFailed error:" + errorCode.getFullErrorInfo());
                    if (listener != null) {
                        // Load failures reach the caller with a fixed type of 9 plus the SDK's
                        // error code and description.
                        listener.onRewardVideoFailed(9, errorCode.getCode(), errorCode.getDesc());
                    }
                    // Stores the failure time in shared app state.
                    AppState.getInstance().lastTimestamp = System.currentTimeMillis();
                }

                @Override
                public void onAgainReward(ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onAgainReward:\n" + entity.toString());
                }

                @Override
                public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdAgainPlayClicked:\n" + entity.toString());
                }

                @Override
                public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdAgainPlayEnd:\n" + entity.toString());
                }

                @Override
                public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdAgainPlayFailed error: " + errorCode.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "onRewardedVideoAdAgainPlayStart:\n" + entity.toString());
                }
            });
        }
        // Resetting before the load makes a showRewardVideo call during loading wait for the
        // callback instead of calling show on an unready ad.
        rewardRequestBack = false;
        Logger2.log(Log.DEBUG, "RewardVideoAdManager", "initRewardVideo isRewardRequestBack = false");
        rewardVideoAd.load();
    }

    /**
     * Detaches the caller and cancels a pending auto-show; the ad object and any loaded ad stay
     * cached.
     */
    public void removeCallback() {
        Logger2.log(Log.DEBUG, "RewardVideoAdManager", "removeRewardCallBack");
        listener = null;
        activity = null;
        showWhenReady = false;
    }

    /**
     * Four cases: there is no ad object yet, so it is created and loaded with auto-show; a load
     * completed but the ad is not ready, so it reloads with auto-show; a load completed and the ad
     * is ready, so it shows now; a load is still pending, so showWhenReady is set and
     * onRewardedVideoAdLoaded shows it.
     */
    public void showRewardVideo(Activity activity, RewardVideoListener adRewardCallBack, int scene) {
        Logger2.log(Log.DEBUG, "RewardVideoAdManager", "showRewardVideo");
        listener = adRewardCallBack;
        this.scene = scene;
        this.activity = activity;
        if (rewardVideoAd == null) {
            Logger2.log(Log.DEBUG, "RewardVideoAdManager", "showRewardVideo1");
            initRewardVideo(true, activity);
        } else {
            Logger2.log(Log.DEBUG, "RewardVideoAdManager", "showRewardVideo isRewardRequestBack = " + rewardRequestBack);
            if (rewardRequestBack) {
                if (!rewardVideoAd.isAdReady()) {
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "showRewardVideo2");
                    initRewardVideo(true, activity);
                } else {
                    //展示广告
                    Logger2.log(Log.DEBUG, "RewardVideoAdManager", "showRewardVideo3");
                    // Set even on the direct path; play start clears it again before the next
                    // preload.
                    showWhenReady = true;
                    rewardVideoAd.show(activity);
                }
            } else {
                Logger2.log(Log.DEBUG, "RewardVideoAdManager", "showRewardVideo4");
                showWhenReady = true;
            }
        }
    }

    /**
     * Maps the SDK network id to a source code for the report, for example 15 or 50 gives 3, 28
     * gives 6 and an unlisted id such as 1 gives the default 10.
     */
    private void sendVideoLooked(int adNetworkType, String networkPlacementId, double ecpm) {
        ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        // 按广告平台 ID 换算上报的来源类型
        int isSource;
        switch (adNetworkType) {
            case 8:
                isSource = 4;
                break;
            case 15:
            case 50:
                isSource = 3;
                break;
            case 22:
                isSource = 9;
                break;
            case 28:
                isSource = 6;
                break;
            case 66:
                isSource = 11;
                break;
            default:
                isSource = 10;
                break;
        }
        // The bean gets a fixed 5, the stored scene, the mapped source, the ecpm as text (1.5
        // becomes "1.5") and the placement id, and Gson serializes it into the JSON request body.
        CAdLookedBean cAdLookedBean = new CAdLookedBean(5, scene, isSource, String.valueOf(ecpm), networkPlacementId);
        Gson gson = new Gson();
        String str = gson.toJson(cAdLookedBean);
        JsonRequestBody requestBody = new JsonRequestBody(str);
        // The result only reaches VideoLookedSubscriber, which logs it; a failed report is not
        // retried.
        RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.getAdEarnings(requestBody), new VideoLookedSubscriber(this));
    }

    private void showToast() {
        // The base config is reloaded on every play start before its tips flag is read.
        AppState.getInstance().loadBaseConfig();
        // The reward toast appears only when the server config enables video tips and the
        // logged-in user has the promotion flag set (a user not logged in has none). Both values must equal 1.
        boolean isCanToast = AppState.getInstance().baseConfig.getIs_video_tips() == 1;
        boolean is_tuiguang = AppState.getInstance().getLoginData() != null && AppState.getInstance().getLoginData().getIs_tuiguang() == 1;

        if (isCanToast && is_tuiguang) {
            // The system inflater comes from the context held by AppState, not from the activity
            // showing the ad.
            LayoutInflater inflater = (LayoutInflater) AppState.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.view_reward_toast, null);
            // 保存提示视图并交给主线程展示
            ToastUtils.anchorRef = new WeakReference<>(v);
            ToastUtils.mainHandler.post(new ToastRunnable());
        }
    }

    /**
     * Callbacks a caller passes to showRewardVideo; events the SDK raises outside these five are
     * only logged.
     */
    public interface RewardVideoListener {
        void onReward(ATAdInfo atAdInfo);//激励发放回调：当用户完成了应用的奖励行为时被调用。

        void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo);

        void onRewardedVideoAdClosed(ATAdInfo atAdInfo);

        void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo);

        /**
         * Raised only by a failed load, with the SDK's code and message as strings.
         */
        void onRewardVideoFailed(int type, String code, String msg);
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing manager; every override only
     * delegates to BaseObserver.
     */
    public class ResultSubscriber<T> extends BaseObserver<T> {
        @Override
        public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
        }

        @Override
        public void onNext(T data) {
            super.onNext(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }
}
