/*
 * Loads and shows reward ads through one shared instance that keeps the load and show state.
 * loadAd lets one load run at a time through the loading flag. It logs in, first waiting for a
 * device ID when none is known yet, and hands the result to a LoginRewardCallback. requestAdDetail
 * posts the distribution request and parses the reply into a single-ad or multiple-reward result.
 * It wraps that result in a LoadedAd, caches it in loadedAd and clears loading. showAd guards
 * against overlap with the showing flag, asks the server to check the ad, and on success calls
 * launchAdPage. launchAdPage works out rewards, fills report data, binds the remote service and
 * starts the activity that fits the ad type.
 */
package app.ad.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import app.common.AdLogger;
import app.remote.IVoiceService;
import voice.sdk.login.LoginTask;
import app.voice.sdk.login.RawResponseCallback;
import voice.sdk.login.RelayCallback;
import voice.sdk.login.Reserved;
import voice.sdk.login.VoiceLoginManager;
import app.net.ApiCallback;
import app.net.ApiException;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.voice.page.AdLandingRouter;
import app.remote2.RemoteServiceManager;
import app.remote2.ServiceResultCallback;
import app.webbridge.RewardCache;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.DeviceIdUtils;
import app.voice.sdk.util.ProcessUtils;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.req.AdDetailParams;
import com.meltara.speech.voicereadsdk.bean.req.UploadReward;
import com.meltara.speech.voicereadsdk.bean.resp.AdCheck;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertVoiceIntroduce;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.RewardConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle1Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle3Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle4Activity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdLoader {
    /**
     * loadAd refuses to run unless this and voiceConfig are both non-null; getAppContext falls
     * back to the process Application when it is null.
     */
    public Context context;
    public VoiceConfig voiceConfig;
    /**
     * Replaced on every showAd call; launchAdPage reads it through the loader to ask the host app
     * for reward values.
     */
    public LormeTecListener adListener;
    public boolean enabled = false;
    /**
     * Result of the latest successful detail request; showAd clears it when the ad being shown is
     * this same object, so a shown ad is not kept in the cache.
     */
    public LoadedAd loadedAd;

    /**
     * Lazy holder: the JVM creates INSTANCE once, when the holder class is first used; showAd
     * reads voiceConfig from this instance rather than from this.
     */
    public static class InstanceHolder {
        public static final AdLoader INSTANCE = new AdLoader();
    }


    /**
     * Set by compareAndSet in loadAd and cleared only in requestAdDetail's callbacks, so a second
     * loadAd during a running load gets error 50006.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);

    
    public Reserved adRequester = new Reserved();

    
    /**
     * Its handler also runs the delayed LoginTask that loadAd schedules while the device ID is
     * missing.
     */
    public VoiceLoginManager adLoadManager = new VoiceLoginManager(); //登录任务

    
    /**
     * Overwritten by every loadAd, even one that is rejected; the installed-app retry in
     * requestAdDetail and the nickname submit in launchAdPage read this field, not the slot of the
     * load in progress.
     */
    public AdSlot adSlot;

    /**
     * Builds a default slot only on first need and keeps it, so later calls return the same object
     * until loadAd replaces it.
     */
    public AdSlot getAdSlot() {
        if (adSlot == null) {
            adSlot = new AdSlot.Builder().build();
        }
        return adSlot;
    }

    /**
     * Reports errors synchronously: 50003 when not initialised and 50006 when a load is already
     * running; success and later failures arrive through loadCallback from the login and detail
     * requests.
     */
    public void loadAd(Context context, final AdSlot adSlot, final int displayMode, final AdLoadCallback loadCallback) {
        this.adSlot = adSlot;
        boolean canLoad = this.context != null && voiceConfig != null;
        if (canLoad) {
            String resourceId = adSlot.getResourceId();
            // Written before the loading check, so a rejected duplicate call still overwrites the
            // stored resource id.
            AppUtils.getPrefs().edit().putString("key_app_resource_id", resourceId).apply();
            // The atomic check-and-set stops two concurrent calls from both starting a load.
            if (loading.compareAndSet(false, true)) {
                //清除排题标签
                SharedPreferences.Editor editor = AppUtils.getPrefs().edit();
                editor.remove("duplicates_exclude_question"); // 清空去重量
                editor.apply();
                //登录 获取信息
                VoiceLoginManager loginManager = this.adLoadManager;
                LoginRewardCallback loginCallback = new LoginRewardCallback(this, adSlot, context, displayMode, loadCallback);
                // Both the device ID callback and the delayed task receive the same loginStarted
                // flag and manager, so the two paths share one record of whether login has begun.
                if (DeviceIdUtils.oaid == null) {
                    // 设备ID未就绪时, 由其回调或1秒后的任务触发登录
                    AtomicBoolean loginStarted = new AtomicBoolean(false);
                    LoginTask loginTask = new LoginTask(loginManager, loginStarted, context, adSlot, loginCallback);
                    DeviceIdUtils.getOaid(context, new RelayCallback(loginManager, loginTask, loginStarted, context, adSlot, loginCallback));
                    loginManager.handler.postDelayed(loginTask, 1000L);
                    // Login continues asynchronously; loading stays true until the detail
                    // request's callback clears it.
                    return;
                }
                // The device ID is already known, so login starts at once with no delay.
                loginManager.login(context, adSlot, loginCallback);
                return;
            } else {
                loadCallback.onAdLoadError(50006, "正在加载中...");
                return;
            }
        }
        loadCallback.onAdLoadError(50003, "请先初始化语音红包SDK");
    }

    /**
     * Guards against overlapping shows; every exit after a successful acquire resets it: no data,
     * launch done, launch exception, or check error.
     */
    public final AtomicBoolean showing = new AtomicBoolean(false);

    /**
     * Shows a previously loaded ad. The server strategy check (advertCheck) runs first, and
     * the ad page is launched only if that check succeeds.
     */
    public void showAd(Context context, final LormeTecListener adListener, LoadedAd loaded) {
        // 仍有未关闭的页面时不再展示
        boolean noAliveActivity = true;
        // Any tracked page that is neither destroyed nor finishing counts as still open.
        for (Activity activity : ActivityStackManager.Holder.INSTANCE.activities) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                noAliveActivity = false;
                break;
            }
        }
        // Because of the short-circuit, the compareAndSet runs only when no page is open, so a
        // call rejected for an open page leaves showing untouched.
        if (!noAliveActivity || !this.showing.compareAndSet(false, true)) {
            notifyError(adListener, 50005);
            return;
        }

        // These preferences are written before the data check, so they change even when the ad
        // then turns out to be expired.
        AppUtils.setFirstClickExperience(true);
        SharedPreferences.Editor editor = AppUtils.getPrefs().edit();
        editor.putBoolean("key_is_show_upload_picture_guide", true);
        editor.apply();

        this.adListener = adListener;
        // A null loaded gives two nulls and ends in AD_OVERDUE below.
        final SingleAdDetailResult singleAdDetailResult = loaded != null ? loaded.singleAdDetail : null;
        final MultipleRewardAdResult multipleRewardAdResult = loaded != null ? loaded.multipleAdDetail : null;

        //上次请求没有数据
        if (singleAdDetailResult == null && multipleRewardAdResult == null) {
            this.showing.set(false);
            notifyError(adListener, VoiceConstant.AD_OVERDUE); //广告已过期
            return;
        }

        // loaded is non-null here, because at least one of the two results came from it.
        LoginResult loginResult = loaded.loginResult;

        // Login data from the load is saved before the server check, so it is stored even if the
        // check later fails.
        if (loginResult != null) {
            // 记录登录数据
            SharedPreferences.Editor spEditor = AppUtils.getPrefs().edit();
            spEditor.putString("speech_token", loginResult.getToken());
            spEditor.putBoolean("speech_is_new_user", loginResult.isNewUser());
            spEditor.putString("speech_track_id", loginResult.getTrackId());
            spEditor.putString("channel_app_name", loginResult.getResourceName());
            spEditor.putString("channel_app_logo", loginResult.getResourceLogo());
            spEditor.apply();
        }

        //判断缓存广告 内存需要释放
        if (loadedAd == loaded) {
            loadedAd = null;
        }

        // Missing parts become empty strings, and empty values are left out of the check
        // parameters.
        String logId = singleAdDetailResult != null ? singleAdDetailResult.logId : "";
        String tagId = multipleRewardAdResult != null ? multipleRewardAdResult.getTagId() : "";
        // On success the page is launched with loaded.adSlot and with loaded.adNum passed as
        // displayMode; an AndroidRuntimeException from starting the activity turns into error
        // 50004.
        ApiCallback<AdCheck> checkCallback = new ApiCallback<AdCheck>() {
            @Override
            public void onSuccess(AdCheck adCheck) {
                try {
                    //播放广告
                    launchAdPage(AdLoader.this, context, loaded.adSlot, singleAdDetailResult, multipleRewardAdResult, loaded.adNum);
                    showing.set(false);
                } catch (AndroidRuntimeException e) {
                    e.printStackTrace();
                    showing.set(false);
                    notifyError(adListener, 50004);
                }
            }

            @Override
            public void onError(ApiException e) {
                showing.set(false);
                // The server's error code is passed to the listener unchanged.
                notifyError(adListener, e.code);
            }
        };
        VoiceConfig config = InstanceHolder.INSTANCE.voiceConfig;
        if (config != null) {
            config.isDebug();
        }
        AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
        // Example: a single ad with logId "L1" sends only {logId: L1}; a multiple-reward ad with
        // tagId "T1" sends only {tagId: T1}.
        HashMap<String, String> checkParams = new HashMap<>();
        if (!TextUtils.isEmpty(logId)) {
            checkParams.put("logId", logId);
        }
        if (!TextUtils.isEmpty(tagId)) {
            checkParams.put("tagId", tagId);
        }
        // Asynchronous: showAd returns at once, and showing stays set until checkCallback runs.
        adRepository.adService.advertCheck(adRepository.buildParams(checkParams)).enqueue(checkCallback);
    }

    /**
     * Static, with the loader passed in; it expects at least one of the two results to be non-null
     * and prefers the single result wherever both are read.
     */
    public static void launchAdPage(AdLoader loader, Context context, AdSlot slot, SingleAdDetailResult singleAdDetailResult, MultipleRewardAdResult multipleRewardAdResult, int displayMode) {
        //清除排题标签
        SharedPreferences.Editor editor = AppUtils.getPrefs().edit();
        editor.remove("duplicates_exclude_question"); // 清空去重量
        editor.apply();

        //更新失败缓存
        SharedPreferences.Editor uploadEdit = AppUtils.getPrefs().edit();
        // Reset before every launch, so the shown page starts with the upload-success flag false.
        uploadEdit.putBoolean("key_is_upload_ad_show_success", false);
        uploadEdit.apply();


        RewardConfig rewardConfig = singleAdDetailResult != null ? singleAdDetailResult.rewardConfig : multipleRewardAdResult.getRewardConfig();
        boolean multipleReward = singleAdDetailResult != null ? singleAdDetailResult.isMultipleReward() : multipleRewardAdResult.isMultipleReward();

        // True when the server sent no reward config or an invalid one.
        boolean flag = rewardConfig == null || !rewardConfig.isValid();

        // With multiple rewards enabled and no usable config, the host must return non-null
        // rewards for both probe prices, 100 on page type 1 and 200 on page type 2, with at least
        // one of them valid. Example: a valid reward for 100 and an invalid but non-null one for
        // 200 passes.
        if (slot.isEnableMultipleReward() && flag) {
            boolean rewardValid = false;
            if (loader.adListener != null) {
                AdReward adReward = loader.adListener.getRewardInfo(100, new AdReward(100f), 1, multipleReward);
                AdReward adReward2 = loader.adListener.getRewardInfo(200, new AdReward(200f), 2, multipleReward);
                if (adReward != null && adReward2 != null
                        && (RewardCache.isValidReward(adReward) || RewardCache.isValidReward(adReward2))) {
                    rewardValid = true;
                } else {
                    loader.notifyError(loader.adListener, VoiceConstant.REWARD_INFO_ERROR);
                }
            }

            // A null listener also lands here, and then the launch stops with no error reported,
            // since notifyError needs a listener.
            if (!rewardValid) {
                return;
            }
        }

        ReportRepository reportRepository = ReportRepository.ReportRepositoryHolder.instance;
        ReportDependData dependData = new ReportDependData();
        // A fresh object replaces the repository's previous data, so later reports carry this ad's
        // ids and not the last ad's.
        reportRepository.dependData = dependData;
        if (singleAdDetailResult != null) {
            dependData.setAdId(singleAdDetailResult.adId);
            dependData.setSloganId(singleAdDetailResult.sloganId);
            AdvertVoiceIntroduce voiceIntroduce = singleAdDetailResult.advertVoiceIntroduce;
            // voiceId is empty when the ad has no voice introduction.
            dependData.setVoiceId(voiceIntroduce != null ? voiceIntroduce.voiceId : "");
        } else {
            dependData.setAdId(multipleRewardAdResult.getAdId());
        }
        dependData.setToken(AppUtils.getSpeechToken());
        dependData.setTrackId(AppUtils.getSpeechTrackId());
        // The multiple-reward type is numeric, so it is turned into a String to match the single
        // result's String type.
        String advertType = singleAdDetailResult != null ? singleAdDetailResult.advertType : String.valueOf(multipleRewardAdResult.getAdvertType());
        String pageType =  singleAdDetailResult != null ?  String.valueOf(singleAdDetailResult.taskType) : String.valueOf(multipleRewardAdResult.getTaskType());
        Map<String, String> reportData = new HashMap<>();
        reportData.put("pageType", pageType);
        reportData.put("adType", advertType);
        ReportRepository.reportWithData("ad_show_view", reportData);

        RemoteServiceManager serviceManager = RemoteServiceManager.RemoteServiceHolder.instance;
        // The remote service is only used outside the service process; with no cached binder it is
        // bound, otherwise the callback runs at once.
        if (!ProcessUtils.isServiceProcess(context)) {
            ServiceResultCallback resultCallback = new ServiceResultCallback();
            IVoiceService service = serviceManager.remoteService;
            if (service == null) {
                context.bindService(new Intent(context, VoiceReadRemoteService.class),
                        serviceManager.new ServiceConnectionImpl(resultCallback), Context.BIND_AUTO_CREATE);
            } else {
                try {
                    resultCallback.onServiceAvailable(service);
                } catch (Exception e) {
                    // A failing cached binder is dropped, so the next launch binds again.
                    serviceManager.remoteService = null;
                }
            }
        }

        //计算单个奖励信息. 缓存已提前获取的激励数据.
        HashMap<Float, AdReward> rewardHashMap = new HashMap<>();

        // If both results were present, the single result's prices, tagId and logId would override
        // the multiple-reward values set first.
        try {
            float icpmOne;
            float icpmTwo ;
            boolean multipleRewardAd = false; // 是否多次打开任务
            String tagId = "";
            String logId = "";
            if (multipleRewardAdResult != null) {
                icpmOne = multipleRewardAdResult.getIcpmOne();
                icpmTwo = multipleRewardAdResult.getIcpmTwo();
                tagId = multipleRewardAdResult.getTagId();
                multipleRewardAd = multipleRewardAdResult.isMultipleReward();
            } else {
                icpmOne = 0;
                icpmTwo = 0;
            }
            if (singleAdDetailResult != null) {
                icpmOne = singleAdDetailResult.icpmOne;
                icpmTwo = singleAdDetailResult.icpmTwo;
                tagId = singleAdDetailResult.tagId;
                logId = singleAdDetailResult.logId;
                multipleRewardAd = singleAdDetailResult.isMultipleReward();
            }

            AdReward reward1 = null;
            AdReward reward2 = null;
            UploadReward uploadReward1 = null;
            UploadReward uploadReward2 = null;
            ArrayList<UploadReward> list = new ArrayList<>();
            int rewardPageType = 0;
            // Page type 2 applies to multiple-reward ads and to single ads of type "3" with
            // readingNoReward 1; otherwise type 1. Example: advertType "1" gives 1.
            if (icpmOne > 0) {
                if (multipleRewardAdResult != null ||
                        //判断奖励类型
                        singleAdDetailResult != null &&
                                TextUtils.equals("3", singleAdDetailResult.advertType) &&
                                singleAdDetailResult.readingNoReward == 1) {
                    //奖励页面样式
                    rewardPageType = 2;
                } else {
                    rewardPageType = 1;
                }


                //优先取app 传过来的分段单价，获取对应奖励
                if (loader.adListener != null) {
                    reward1 = loader.adListener.getRewardInfo(icpmOne, new AdReward(icpmOne), rewardPageType, multipleRewardAd);
                }
                // The server config is used when the host returns null or an invalid reward.
                if (!RewardCache.isValidReward(reward1)) {
                    reward1 = rewardConfig.getReward(icpmOne);
                }

                // The map is keyed by price, so equal icpmOne and icpmTwo leave a single entry
                // holding reward2.
                rewardHashMap.put(icpmOne, reward1);
                // The description joins count and name with no separator.
                uploadReward1 = new UploadReward(icpmOne, reward1.rewardCount, reward1.getRewardName(), reward1.rewardCount + reward1.getRewardName());
                list.add(uploadReward1);

            }
            // The second price always asks the host with page type 2.
            if (icpmTwo > 0) {
                //优先取app 传过来的分段单价，获取对应奖励
                if (loader.adListener != null) {
                    reward2 = loader.adListener.getRewardInfo(icpmTwo, new AdReward(icpmTwo), 2, multipleRewardAd);
                }
                if (!RewardCache.isValidReward(reward2)) {
                    reward2 = rewardConfig.getReward(icpmTwo);
                }
                rewardHashMap.put(icpmTwo, reward2);
                uploadReward2 = new UploadReward(icpmTwo, reward2.rewardCount, reward2.getRewardName(), reward2.rewardCount + reward2.getRewardName());
                list.add(uploadReward2);
            }
            //上报奖励信息
            AdLogger.reportAdLog(logId, tagId, 0, new Gson().toJson(list));
        } catch (Throwable throwable) {
            // 奖励计算或上报失败时仍继续展示广告
        }

        Intent intent;

        if (singleAdDetailResult != null) {
            // Attached before the result goes into the intent, so the target page receives the
            // reward map.
            singleAdDetailResult.rewardMap = rewardHashMap;
            String logId = singleAdDetailResult.logId;
            String tagId = singleAdDetailResult.tagId;

            // 广告展示上报
            AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, String> viewParams = new HashMap<>();
            viewParams.put("logId", logId);
            viewParams.put("tagId", tagId);
            // Fire-and-forget show report; both callbacks ignore the result.
            adRepository.adService.advertDetailShow(adRepository.buildParams(viewParams)).enqueue(new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                }

                @Override
                public void onError(ApiException e) {

                }
            });

            //视频号任务
            if (singleAdDetailResult.mode == 11) {
                String nickname;
                if (null != loader.adSlot) {
                    nickname = loader.adSlot.getNickname();
                } else {
                    nickname = "";
                }
                HashMap<String, String> nicknameParams = new HashMap<>();
                nicknameParams.put("logId", singleAdDetailResult.logId);
                nicknameParams.put("nickname", nickname);
                adRepository.adService.submitNickname(adRepository.buildParams(nicknameParams)).enqueue(new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
            }

            String resultAdType = singleAdDetailResult.advertType;
            // Interact types: with the selling point shown, pointType 5 opens the web view and 1
            // to 4 pick Style1 to Style4, so 2 gives Style2; any other value, such as 0 or 7,
            // gives Style3. Without it, mode 11 opens the live video page and other modes open the
            // video interact page.
            if (AdLandingRouter.interactModes.contains(resultAdType)) {
                List<Class> styles = Arrays
                        .asList(SpeechVoiceInteractEnterStyle1Activity.class, SpeechVoiceInteractEnterStyle2Activity.class, SpeechVoiceInteractEnterStyle3Activity.class,
                                SpeechVoiceInteractEnterStyle4Activity.class);
                Intent intent1 = new Intent();
                Class target;

                if (singleAdDetailResult.sellingPointIsShow == 1) {
                    int style = singleAdDetailResult.sellingPoint.getPointType();
                    if (style == 5) {
                        intent = SpeechWebViewActivity.createIntent(context, singleAdDetailResult.sellingPoint.getH5Url(), singleAdDetailResult); //打开webViewActivity
                        // This path passes the result but no display mode.
                        intent.putExtra("extra_call_ad_show", true);
                        context.startActivity(intent);
                        return;
                    }
                    boolean isStyleValid = style > 0 && style - 1 < styles.size();
                    if (isStyleValid) {
                        target = styles.get(style - 1);
                    } else {
                        target = SpeechVoiceInteractEnterStyle3Activity.class;
                    }
                } else {
                    target = singleAdDetailResult.mode == 11 ? SpeechVoiceLiveVideoV2Activity.class : VideoInteractActivity.class;
                }
                intent1.setClass(context, target);
                intent1.putExtra("data", singleAdDetailResult);
                intent1.putExtra("extra_display_mode", displayMode);
                // Only this interact branch passes extra_display_mode to its page.
                context.startActivity(intent1);
                return;
            }
            // 无语音前置奖励（云端配置）
            if (TextUtils.equals("3", singleAdDetailResult.advertType) && singleAdDetailResult.readingNoReward == 1
                    && singleAdDetailResult.readingNoRewardShowModel == 2) {
                intent = new Intent(context, SpeechVoiceMultipleRewardSingleEnterActivity.class);
            } else if (singleAdDetailResult.readFirstSloganForce || !AdLandingRouter.readAdTypes.contains(singleAdDetailResult.advertType)) {
                intent = new Intent(context, SpeechVoiceEnterSloganActivity.class);
            } else {
                Class target = AdLandingRouter.resolveLandingActivity(singleAdDetailResult);
                Intent intent2 = new Intent(context, target);
                intent2.putExtra("EXTRA_PAGE_COUNT", 2);
                intent2.putExtra("data", singleAdDetailResult);
                context.startActivity(intent2);
                return;
            }

            // Shared by the two branches above that only build an intent.
            intent.putExtra("data", singleAdDetailResult);
        } else {
            // Task type 2 opens the reservation flow, either a web landing page fed through a
            // proxy that converts to single-ad form or the reserved page; any other task type
            // opens the mission-continue page.
            int taskType = multipleRewardAdResult.getTaskType();
            multipleRewardAdResult.setRewardMap(rewardHashMap);// 奖励信息放在实体类中
            if (taskType == 2) { // 预约类型
                if (multipleRewardAdResult.getUseWebLanding() == 1) { // 使用web落地页面
                    MultipleRewardAdDataProxy proxy = new MultipleRewardAdDataProxy(multipleRewardAdResult);
                    SpeechWebLocationActivity.start(context,
                            AdLogger.getLandingUrl(),
                            proxy.convertSingleAdDetail(),
                            null,
                            true);
                    return;
                }

                intent = new Intent(context, SpeechVoiceMultipleRewardReservedActivity.class);
            } else {
                intent = new Intent(context, SpeechVoiceMultipleRewardMissionContinueActivity.class);
            }

            intent.putExtra("EXTRA_MULTIPLE_REWARD", multipleRewardAdResult);
        }
        // Android throws AndroidRuntimeException when a non-Activity context starts an activity
        // without FLAG_ACTIVITY_NEW_TASK; showAd catches that case.
        context.startActivity(intent);
    }

    /**
     * The token comes from the login result, or else from the saved speech token; index goes into
     * both the request and the LoadedAd.
     */
    public void requestAdDetail(final AdSlot adSlot, final LoginResult loginResult, String logId, final int index, final AdLoadCallback loadCallback) {
        String token = loginResult != null ? loginResult.getToken() : AppUtils.getSpeechToken();
        ApiCallback<String> detailCallback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // Only code 200 counts as success; any other code is passed to loadCallback
                    // with the server message.
                    if (code == 200) {
                        Gson gson = new Gson();
                        // data is read twice: as raw text for Gson and as an object for the
                        // routing fields. If data is missing or not an object, temp is null, the
                        // next line throws, and the catch reports NET_ERROR_CODE.
                        String test = jsonObject.optString("data");
                        JSONObject temp = jsonObject.optJSONObject("data");
                        int adType = temp.optInt("advertType");
                        int taskType = temp.optInt("taskType");
                        LoadedAd loadedAd;
                        // Example: advertType 3 with taskType 2 parses as a multiple-reward ad;
                        // advertType 3 with taskType 0, or any other type, parses as a single ad.
                        if (adType == 3 && taskType > 0) {
                            MultipleRewardAdResult multipleRewardAdResult = gson.fromJson(test, MultipleRewardAdResult.class);
                            // The raw JSON is kept on the result along with the parsed fields.
                            multipleRewardAdResult.setRawData(test);
                            // 对于cpa类型需要判断tagId是否为空
                            if (TextUtils.isEmpty(multipleRewardAdResult.getTagId())) {
                                AdLogger.reportError(4, "cpa server tagId is null, taskType = " + taskType, multipleRewardAdResult.getAdId());
                            }

                            loadedAd = new LoadedAd(adSlot, loginResult, null, multipleRewardAdResult, index);
                            AdLoader.this.loadedAd = loadedAd;
                            if (loadCallback != null) {
                                loadCallback.onAdLoadSuccess(loadedAd);
                            }
                        } else {
                            SingleAdDetailResult singleAdDetailResult = gson.fromJson(test, SingleAdDetailResult.class);
                            if (adType == 3) {
                                // 对于cpa类型需要判断tagId是否为空
                                if (TextUtils.isEmpty(singleAdDetailResult.tagId)) {
                                    AdLogger.reportError(4, "cpa server tagId is null, logId = " + singleAdDetailResult.logId, singleAdDetailResult.adId);
                                }
                                // When the server asks for an install check and the package is
                                // already on the device, a new request is sent with this ad's
                                // logId in place of "0", and the current result is not delivered.
                                if (singleAdDetailResult.checkHasInstall == 1 && AppUtils.isAppInstalled(context, singleAdDetailResult.packageName)) {
                                    requestAdDetail(getAdSlot(), loginResult, singleAdDetailResult.logId, index, loadCallback);
                                } else {
                                    loadedAd = new LoadedAd(adSlot, loginResult, singleAdDetailResult, null, index);
                                    AdLoader.this.loadedAd = loadedAd;
                                    if (loadCallback != null) {
                                        loadCallback.onAdLoadSuccess(loadedAd);
                                    }
                                }
                            } else {
                                loadedAd = new LoadedAd(adSlot, loginResult, singleAdDetailResult, null, index);
                                AdLoader.this.loadedAd = loadedAd;
                                if (loadCallback != null) {
                                    loadCallback.onAdLoadSuccess(loadedAd);
                                }
                            }
                        }
                    } else {
                        if (loadCallback != null) {
                            loadCallback.onAdLoadError(code, msg);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (loadCallback != null) {
                        loadCallback.onAdLoadError(VoiceConstant.NET_ERROR_CODE, "广告数据异常");
                    }
                }
                // Runs after the try block whatever happened, since the catch does not rethrow.
                loading.set(false);
            }

            @Override
            public void onError(ApiException e) {
                // Cleared before the callback, so a callback that calls loadAd again is not
                // rejected as still loading.
                AdLoader.this.loading.set(false);
                if (loadCallback != null) {
                    loadCallback.onAdLoadError(e.code, e.message);
                }
            }
        };
        String mediaUserId = adSlot.getMediaUserId();
        String resourceId = adSlot.getResourceId();
        String reward = adSlot.getReward();
        int rewardAmount = adSlot.getRewardAmount();
        String userId = adSlot.getUserId();
        String extra = adSlot.getExtra();
        // The server receives "0" when no previous logId is given.
        String requestLogId = TextUtils.isEmpty(logId) ? "0" : logId;
        int hasX5WebView = 0;
        // The flag is 1 only if that WebView class can be loaded; ClassNotFoundException leaves it
        // at 0.
        try {
            Class.forName("com.tencent.smtt.sdk.WebView");
            hasX5WebView = 1;
        } catch (Exception e) {
            // X5 内核不存在
        }
        int enableMultipleReward = adSlot.isEnableMultipleReward() ? 1 : 0;
        AdDetailParams detailParams = new AdDetailParams(mediaUserId, resourceId, reward, rewardAmount, userId, extra,
                requestLogId, hasX5WebView, enableMultipleReward, index);
        AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
        Map params = adRepository.buildParams(detailParams);
        // The token is sent as a Bearer header, and detailCallback receives the reply body as a
        // String.
        adRepository.adService.advertDistribute("Bearer " + token, params).enqueue(new RawResponseCallback(detailCallback));
    }

    /**
     * With a null listener nothing is logged or sent; the code is logged as text before the
     * listener is called.
     */
    public final void notifyError(LormeTecListener adListener, int code) {
        if (adListener != null) {
            AdLogger.logError(code + "");
            adListener.onAdError(code);
        }
    }

    /**
     * When context is null, the Application is read through
     * ActivityThread.currentActivityThread().getApplication() by reflection and is not stored; any
     * failure returns the null field.
     */
    public Context getAppContext() {
        if (context == null) {
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method method = activityThreadClass.getMethod("currentActivityThread");
                Object currentActivityThread = method.invoke(activityThreadClass);
                Method openMethod = currentActivityThread.getClass().getMethod("getApplication");
                return (Context) openMethod.invoke(currentActivityThread);
            } catch (Throwable e) {

            }
        }
        return context;
    }
}
