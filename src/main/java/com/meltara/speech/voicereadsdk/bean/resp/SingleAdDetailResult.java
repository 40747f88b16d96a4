package com.meltara.speech.voicereadsdk.bean.resp;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.VoicePlayTips;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * One voice ad as the voice-ad API returns it (parsed by Gson); handed to the landing screens in
 * the intent extra "data".
 */
public class SingleAdDetailResult extends JsonParcelable implements IAdData {
    /**
     * Public fields filled by Gson, with each field name as a JSON key. Absent keys stay 0, false
     * or null.
     */
    public String logId;
    public String openLogId;
    public String tagId;
    public String adId;
    public String sloganId;
    public String sloganAudio;
    public String titleId;
    public String pageId;
    /**
     * A String here but an int in MultipleRewardAdResult, so compare it as text, for example "3".
     */
    public String advertType;
    public int taskType;
    public int mode;
    public int showType;
    public int sloganType;
    public int livePageShowModel;
    public String adName;
    public String adTitle;
    public String adContent;
    public String adUrl;
    public String iconUrl;
    public String videoPath;
    public String packageName;
    public String downloadUrl;
    public String downloadAction;
    public String downloadMethod;
    public String downloadTipsText;
    public String tenpayReferer;
    public boolean isUrlScheme;
    public boolean isNeedDownloadPause;
    public int promotionLink;
    public int checkHasInstall;
    public float ecpm;
    public float icpmOne;
    public float icpmTwo;
    public boolean multipleReward;
    public int canChangeAdvert;
    public int delaySecondClose;
    public int hasAutomaticOpen;
    public int hasCloseGetReward;
    public int hasLinkTask;
    public int readFirst;
    public boolean readFirstSloganForce;
    public int readingNoReward;
    public int readingNoRewardShowModel;
    public int playFirstShowClose;
    public int playFirstShowCloseTime;
    public int sellingPointIsShow;
    public int sellingPointShowTime;
    public boolean introduceFullScreen;
    public float windowHeightProportion;
    public String startGuideAudio;
    public String firstStepGuideAudio;
    public String secondStepGuideAudio;
    public List<String> packetImgList;
    public AdvertAppInfo advertAppInfo;
    public AdvertGoodsInfo advertGoods;
    public AdvertRead advertRead;
    public AdvertVoiceIntroduce advertVoiceIntroduce;
    public AdvertLive advertLive;
    public AdvertOpen advertOpen;
    public AdvertVideoIntroduce advertVideoIntroduce;
    public LandingBackShow landingBackShow;
    public ReadingTips readingTips;
    public VoicePlayTips voicePlayTips;
    public SellingPointInfo sellingPoint;
    public RewardConfig rewardConfig;
    public DuplicatesExcludeQuestion duplicatesExcludeQuestion;
    public AdvertBrowse advertBrowse;
    public AdvertInteract advertInteract;
    /** Reward for each price tier, filled in by the loader before the landing opens. */
    public HashMap<Float, AdReward> rewardMap;
    /** The raw JSON of this ad, handed on to the web pages. */
    public String rawData;

    public boolean isMultipleReward() {
        return multipleReward;
    }

    @Override
    public String getAdName() {
        return adName;
    }

    @Override
    public String getTagId() {
        return tagId;
    }

    /** Live-room apps: their package names and the tip shown when none is installed. */
    public static class AdvertLive implements Serializable {
        public List<String> packageNames;
        public String unInstallTips;

        public List<String> getPackageNames() {
            return packageNames;
        }

        public String getUnInstallTips() {
            return unInstallTips;
        }
    }

    /** Browse task: how long the page must be browsed, and whether a slide guide shows first. */
    public static class AdvertBrowse implements Serializable {
        public int showSlideGuide;
        public int browseTime;
        public String browseTips;

        /**
         * Returns the raw int despite the "is" prefix. It is 0 when absent.
         */
        public int isShowSlideGuide() {
            return showSlideGuide;
        }
    }

    /** The audio that the open page plays. */
    public static class AdvertOpen implements Serializable {
        public String voiceUrl;

        public String getVoiceUrl() {
            return voiceUrl;
        }
    }

    /** Video introduce: its video and whether it shows full screen (1) or half. */
    public static class AdvertVideoIntroduce implements Serializable {
        public int showType;
        public String videoUrl;

        public int getShowType() {
            return showType;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /** Button texts of the dialog shown when leaving a download landing. */
    public static class LandingBackShow implements Serializable {
        public String exitText;
        public String downloadText;
    }

    /** Close timing and tip of the reading page. */
    public static class ReadingTips implements Serializable {
        public int closeWaitSecond;
        public String closeTipsTwo;

        public int getCloseWaitSecond() {
            return closeWaitSecond;
        }

        public String getCloseTipsTwo() {
            return closeTipsTwo;
        }
    }

    /**
     * Must stay public static final and named CREATOR for Android to unparcel this class.
     */
    public static final Creator<SingleAdDetailResult> CREATOR = creator(SingleAdDetailResult.class);
}
