/*
 * Picks and launches the page that follows an ad page, then usually finishes the current activity.
 * start() reads the shared PageState from the StepChain callback and the page count from the
 * InstallRetryPresenter behind pageState. At two or more pages it tries, in a fixed order, the web
 * landing config, the app info task, and the reward, clock and popup landings; below two it hands
 * over to startPage. startPage chooses between the read pages and resolveLandingActivity, and
 * passes on the static userClickSkip flag, which start() sets and startPage clears after one
 * launch.
 */
package app.voice.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.step.NoOpStep;
import app.step.PageState;
import app.step.StepChain;
import app.util.AppUtils;
import app.voice.ui.listener.InstallRetryPresenter;
import app.voice.ui.listener.PaperCallbackMarker;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoicePictureFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoHalfActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 根据广告数据打开对应的落地页
 */
public class AdLandingRouter extends NoOpStep {

    public Activity activity;
    /**
     * Declared as PaperCallbackMarker, but start() casts it to InstallRetryPresenter on every
     * call, so any other implementation throws ClassCastException.
     */
    public PaperCallbackMarker pageState;
    public SingleAdDetailResult adDetail;

    /**
     * start() overwrites this from PageState.isFinished before reading it, so the constructor
     * value does not decide the routing.
     */
    public boolean showWebUi = false;

    /**
     * Static so the skip state read in start() reaches the static startPage; startPage sets it
     * back to false after each launch.
     */
    public static boolean userClickSkip;

    public static final List<String> interactModes = Arrays.asList("11", "12", "13", "14");
    /**
     * Advert types for which startPage may open a read page instead of the type-specific landing.
     */
    public static final List<String> readAdTypes = Arrays.asList("0", "1", "3");

    public AdLandingRouter(Activity activity, PaperCallbackMarker pageState, SingleAdDetailResult adDetail, boolean showWebUi) {
        this.showWebUi = showWebUi;
        this.activity = activity;
        this.adDetail = adDetail;
        this.pageState = pageState;
    }

    public AdLandingRouter(Activity activity, PaperCallbackMarker pageState, SingleAdDetailResult adDetail) {

        this.activity = activity;
        this.adDetail = adDetail;
        this.pageState = pageState;
    }

    @Override
    public void start(StepListener callback) {
        // The callback must be a StepChain; its PageState supplies the skip flag and the web UI
        // flag for this run.
        PageState state = ((StepChain) callback).state;
        userClickSkip = state.isPaused;
        showWebUi = state.isFinished;
        // Two or more pages already shown selects the in-page landing choice below; counts 0 and 1
        // go to startPage instead.
        if (((InstallRetryPresenter) pageState).getPageCount() >= 2) {
            InstallRetryPresenter stateOwner = (InstallRetryPresenter) pageState;
            OverPageResult overPage = stateOwner.overPageResult;

            // Any Throwable in this block, for example from a null advertAppInfo, falls back to
            // the clock landing in the catch and then to the finish() at the end.
            try {
                boolean followTaskShow = adDetail.advertAppInfo.hasAdvertAppInfo;
                String followTaskType = adDetail.advertAppInfo.adAppInfoShowType;
                boolean isPlay = adDetail.mode == 1;

                PageConfig pageConfig = stateOwner.pageConfig;
                // A server config that forces the web landing takes priority over every other
                // rule.
                if (pageConfig != null && pageConfig.useWebLanding == 1) {
                    SpeechWebLocationActivity.start(activity, AdLogger.getLandingUrl(), adDetail, overPage.getRawData(), true);
                    activity.finish();
                    return;
                }

                // An app info task rendered by the SDK opens the app info page; this path returns
                // without finishing the current activity.
                if (followTaskShow && TextUtils.equals(followTaskType, "sdk")) {
                    SpeechVoiceAppInfoActivity.start(activity, adDetail, overPage, false);
                    return;
                }

                // The reward, clock and popup landings apply only when the ad has no link task;
                // with a link task control goes straight to the web UI choice below.
                if ((adDetail.hasLinkTask != 1)) {
                    // Advert type 3 goes to the reward landing, which finishes the activity
                    // itself.
                    if (TextUtils.equals(adDetail.advertType, "3")) {
                        openRewardLanding(overPage);
                        return;

                    }

                    // Mode 1 opens the clock landing with the ad and the over-page data.
                    if (isPlay) {
                        Intent intent = new Intent(activity, SpeechVoiceClockLandingActivity.class);
                        intent.putExtra("data", adDetail);
                        intent.putExtra("EXTRA_OVER_PAGE", overPage);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }


                    // Mode 7 uses the first packet image as the poster, or an empty string when
                    // the list is empty; the activity is finished before the popup starts with a
                    // fade.
                    if (adDetail.mode == 7) {
                        String posterImage = adDetail.packetImgList.size() > 0 ? adDetail.packetImgList.get(0) : "";
                        activity.finish();
                        Intent intent = new Intent(activity, SpeechVoiceClockPopupWindowLandingActivity.class);
                        intent.putExtra("data", overPage);
                        intent.putExtra("single_detail", adDetail);
                        intent.putExtra("poster_bg", posterImage);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        return;
                    }

                    // Mode 6 opens a popup landing, which applies its own slide transition and
                    // finishes the activity.
                    if (adDetail.mode == 6) {
                        openPopupLanding(overPage);
                        return;
                    }
                }

                // With showWebUi set, an event asks an already open screen to show the web UI and
                // this activity stays open; otherwise the web location page starts and this
                // activity finishes.
                if (showWebUi) {
                    Senduobus.getDefault().post(EventBusEntity.createShowWebUi());
                } else {
                    SpeechWebLocationActivity.start(activity, AdLogger.getLandingUrl(), adDetail, overPage.getRawData(), true);
                    activity.finish();
                }
                // Returns so the final finish() is not reached; each branch above decides for
                // itself whether to finish.
                return;
            } catch (Throwable ignored) {
                // Fallback: the same clock landing that mode 1 opens; the finish() below still
                // runs after it.
                Intent intent = new Intent(activity, SpeechVoiceClockLandingActivity.class);
                intent.putExtra("data", adDetail);
                intent.putExtra("EXTRA_OVER_PAGE", overPage);
                activity.startActivity(intent);
            }

        } else {
            InstallRetryPresenter stateOwner = (InstallRetryPresenter) pageState;
            InstallRetryPresenter owner = stateOwner;
            // Page counts 0 and 1: startPage picks the page from readFirst and the advert type,
            // and receives the count so it can pass count + 1 on.
            startPage(activity, adDetail, owner.pageConfig, owner.retryInstallResult, owner.overPageResult, owner.getPageCount());
            // The fade must follow the startActivity call inside startPage to apply to that
            // launch.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        // Reached only from the catch fallback and the startPage branch, because every path
        // through the try returns before it.
        activity.finish();
    }

    /**
     * Maps an ad to its landing activity. Checks run in order and the first match wins: advert
     * type first, then showType, sloganType and the full-screen flag. Example: advertType "9" with
     * mode 11 gives the live H5 page, but advertType "9" with mode 3 falls through to the showType
     * checks.
     */
    public static Class<? extends Activity> resolveLandingActivity(SingleAdDetailResult ad) {
        if (TextUtils.equals("9", ad.advertType) && ad.mode == 11) {
            // 直播视频H5
            return SpeechVoiceLiveVideoH5Activity.class;
        }

        if (TextUtils.equals("7", ad.advertType)
                && ad.mode == 11) {
            return SpeechVoiceLiveVideoV2Activity.class;
        }

        if (TextUtils.equals("2", ad.advertType)) {
            return SpeechVoiceTiktokMallIntroduceActivity.class;
        }

        if (TextUtils.equals("15", ad.advertType)) {
            return SpeechVoiceReadPaperLandingActivity.class;
        }

        if (TextUtils.equals("4", ad.advertType)) {
            // web页
            return SpeechVoiceIntroduceWebViewActivity.class;
        }

        if (TextUtils.equals("5", ad.advertType)) {
            // 直播
            return SpeechVoiceLiveAdActivity.class;
        }

        if (TextUtils.equals("6", ad.advertType)) {
            // 浏览网页
            return SpeechVoiceBrowseWebViewActivity.class;
        }

        // showType 2 reads advertVideoIntroduce, so it must be non-null for video ads; its
        // showType 1 means full screen, any other value half screen.
        if (ad.showType == 2) {
            // 视频广告
            boolean isFull = ad.advertVideoIntroduce.getShowType() == 1;
            return isFull ? SpeechVoiceVideoFullActivity.class : SpeechVoiceVideoHalfActivity.class;
        }

        if (ad.showType == 3) {
            // 图片资源
            return SpeechVoicePictureFullActivity.class;
        }

        // Slogan types 2 and 3 share the half-screen slogan page that the final default also
        // returns.
        if (ad.sloganType == 2 || ad.sloganType == 3) {
            return SpeechVoiceSloganIntroduceActivity.class;
        }

        if (ad.introduceFullScreen) {
            // 音频资源 - 全屏
            return SpeechVoiceSoundFullActivity.class;
        }

        // 音频资源 - 半屏
        return SpeechVoiceSloganIntroduceActivity.class;
    }

    /**
     * Opens the interaction page, or the live video page when mode is 11; pageCount travels as
     * extra_display_mode, not as a page count extra.
     */
    public static void startInteractActivity(Context context, SingleAdDetailResult ad, OverPageResult overPage, int pageCount) {

        Class<? extends Activity> target = VideoInteractActivity.class;
        if (ad.mode == 11) {
            target = SpeechVoiceLiveVideoV2Activity.class;
        }

        Intent intent = new Intent(context, target);
        intent.putExtra("data", ad);
        intent.putExtra("EXTRA_OVER_PAGE", overPage);
        intent.putExtra("extra_display_mode", pageCount);
        context.startActivity(intent);
    }


    public static void startPage(
            Context context, SingleAdDetailResult adDetail, PageConfig pageConfig,
            RetryInstallResult retryInstallResult, OverPageResult overPageResult,
            int pageCount
    ) {

        // The read page comes first when readFirst is 1 and no page has shown yet, or later when
        // readFirst is not 1 and a page has shown. Example: readFirst 1 with pageCount 0 gives
        // true; readFirst 0 with pageCount 0 gives false, so resolveLandingActivity picks the
        // page.
        boolean shouldRun = adDetail.readFirst == 1 && pageCount == 0
                || adDetail.readFirst != 1 && pageCount != 0;

        Class<? extends Activity> target;
        // Read pages apply only to advert types in readAdTypes; sloganType 4 uses the open page,
        // any other value the slogan read page.
        if (shouldRun && readAdTypes.contains(adDetail.advertType)) {
            target = adDetail.sloganType == 4 ? SpeechVoiceOpenActivity.class : SpeechVoiceSloganReadActivity.class;
        } else {
            target = resolveLandingActivity(adDetail);
        }

        Intent intent = new Intent(context, target);
        // The next page gets the incremented count, so 0 becomes 1 and the next router run can
        // tell how many pages came before it.
        intent.putExtra("EXTRA_PAGE_COUNT", pageCount + 1);
        intent.putExtra("data", adDetail);
        intent.putExtra("userClickSkip", userClickSkip);
        intent.putExtra("EXTRA_PAGE_CONFIG", pageConfig);
        intent.putExtra("EXTRA_OVER_PAGE", overPageResult);
        intent.putExtra("EXTRA_RETRY_INSTALL", retryInstallResult);
        context.startActivity(intent);

        // Cleared after one launch so a skip carries over to the next page only.
        userClickSkip = false;
    }

    /**
     * A stored duplicates_exclude_question flag, false when absent, takes priority; otherwise
     * readingNoReward 1 selects the single reward page, and any other value the multiple reward
     * page, which also gets the over-page data.
     */
    public final void openRewardLanding(OverPageResult overPage) {
        if (AppUtils.getPrefs().getBoolean("duplicates_exclude_question", false)) {
            Intent intent = new Intent(activity, SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class);
            intent.putExtra("data", adDetail);
            activity.startActivity(intent);
        } else {
            if (adDetail.readingNoReward != 1) {
                Intent intent = new Intent(activity, SpeechVoiceMultipleRewardLandingActivity.class);
                intent.putExtra("data", adDetail);
                intent.putExtra("OVER_PAGE_DATA", overPage);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
                intent.putExtra("data", adDetail);
                activity.startActivity(intent);
            }
        }
        // Runs after each of the three launches, so callers return right after this method.
        activity.finish();
    }

    public final void openPopupLanding(OverPageResult overPage) {
        Intent intent;
        // pageShowModel 2 picks the white popup; any other value, or a null overPage, picks the
        // fuzzy one.
        if (overPage != null && overPage.getPageShowModel() == 2) {
            intent = new Intent(activity, SpeechVoicePopupWhiteLandingActivity.class);
        } else {
            intent = new Intent(activity, SpeechVoicePopupFuzzyLandingActivity.class);
        }
        intent.putExtra("data", adDetail);
        intent.putExtra("over_page_data", overPage);
        activity.startActivity(intent);

        // Slide transition for the launch just started, applied before this activity finishes.
        activity.overridePendingTransition(R.anim.xlx_voice_slide_in_right, R.anim.xlx_voice_slide_out_left);
        activity.finish();
    }
}
