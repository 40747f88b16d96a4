package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** The page shown after (or beside) an ad: app details, video settings and texts; parsed from the over-page answer. */
public class OverPageResult extends JsonParcelable {
    /**
     * Gson fills every field by its own name, so each name is a JSON key. Renaming one, chetTip
     * included, leaves it at its default with no error.
     */
    private String logId;
    private String videoId;
    /**
     * Every int and float here is 0 when its key is missing, and every list and object is null.
     */
    private int pageType;
    private int pageShowModel;
    private int livePageShowModel;
    private String pageTitle;
    private String adName;
    private String adIntroduce;
    private String adUrl;
    private String appName;
    private String appIcon;
    private String appTip;
    private String appButton;
    private String appInVideoTip;
    private String sponsorLogo;
    private String advertButton;
    private String advertIntroduce;
    private String advertTip;
    private List<String> advertTags;
    private List<AdTagDTO> adTags;
    private AdvertAppInfo advertAppInfo;
    private String buttonMsg;
    private String cancelButton;
    private String downloadButton;
    private String downloadUrl;
    private String gestureTip;
    private int gestureShowType;
    private String h5PackageName;
    private ButtonStyleConfig buttonStyleConfig;
    private QuitDialogConfig quitDialogConfig;
    private RetentionLayer retentionLayer;
    /**
     * A float, so dividing by an absent (0) ratio gives Infinity or NaN, not an exception.
     */
    private float aspectRatio;
    /**
     * 0 when absent. An int division by either one throws ArithmeticException, so check both
     * before computing a ratio.
     */
    private int videoWidth;
    private int videoHeight;
    private int isVideoBlackScreen;
    private int videoAdaptationMode;
    private int videoShowType;
    private int videoIsLoop;
    private String videoPath;
    private String videoPic;
    private String videoTitle;
    private String videoIntroduce;
    private int videoSuccessTime;
    private int videoReplayCountdownTime;
    private InteractVideoQuestion videoQuestion;
    private int introducePageShowTime;
    private int scrollGuideDelayShowTime;
    private int isCanGlide;
    private int isNeedVideoPause;
    private int exitType;
    private int showExitType;
    private int showExitSecond;
    private String skipShowText;
    private int showClose;
    private int closeShowTime;
    private int recommendShowTime;
    private int enableAutoScroll;
    private int webScrollPosition;
    private List<String> imgList;
    private List<OverPageRewardList> rewardList;
    private String liveStream;
    private String chetTip;
    /**
     * A single String, not a list.
     */
    private String emojiList;
    private List<String> commonWords;
    /**
     * LiveVideoDataInfo also carries imPollMilliseconds on each poll.
     */
    private int imPollMilliseconds;
    private int requestTime;
    /**
     * A String, so compare the show type as text.
     */
    private String goodsListShowType;
    private String goodsListUrl;
    /**
     * Included by writeToParcel like any field, so the parcel carries this JSON again as an
     * escaped string inside itself.
     */
    private String rawData;

    public String getLogId() {
        return logId;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPageShowModel() {
        return pageShowModel;
    }

    public int getLivePageShowModel() {
        return livePageShowModel;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppTip() {
        return appTip;
    }

    public String getAppButton() {
        return appButton;
    }

    public String getAppInVideoTip() {
        return appInVideoTip;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getAdvertButton() {
        return advertButton;
    }

    public String getAdvertIntroduce() {
        return advertIntroduce;
    }

    public String getAdvertTip() {
        return advertTip;
    }

    public List<String> getAdvertTags() {
        return advertTags;
    }

    public List<AdTagDTO> getAdTags() {
        return adTags;
    }

    public AdvertAppInfo getAdvertAppInfo() {
        return advertAppInfo;
    }

    public String getButtonMsg() {
        return buttonMsg;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public String getDownloadButton() {
        return downloadButton;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getGestureTip() {
        return gestureTip;
    }

    public int getGestureShowType() {
        return gestureShowType;
    }

    public String getH5PackageName() {
        return h5PackageName;
    }

    public ButtonStyleConfig getButtonStyleConfig() {
        return buttonStyleConfig;
    }

    public QuitDialogConfig getQuitDialogConfig() {
        return quitDialogConfig;
    }

    public RetentionLayer getRetentionLayer() {
        return retentionLayer;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getIsVideoBlackScreen() {
        return isVideoBlackScreen;
    }

    public int getVideoAdaptationMode() {
        return videoAdaptationMode;
    }

    public int getVideoShowType() {
        return videoShowType;
    }

    public int getVideoIsLoop() {
        return videoIsLoop;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoIntroduce() {
        return videoIntroduce;
    }

    public int getVideoSuccessTime() {
        return videoSuccessTime;
    }

    public int getVideoReplayCountdownTime() {
        return videoReplayCountdownTime;
    }

    public InteractVideoQuestion getVideoQuestion() {
        return videoQuestion;
    }

    public int getIntroducePageShowTime() {
        return introducePageShowTime;
    }

    public int getScrollGuideDelayShowTime() {
        return scrollGuideDelayShowTime;
    }

    public int getIsCanGlide() {
        return isCanGlide;
    }

    public int getIsNeedVideoPause() {
        return isNeedVideoPause;
    }

    public int getExitType() {
        return exitType;
    }

    public int getShowExitType() {
        return showExitType;
    }

    public int getShowExitSecond() {
        return showExitSecond;
    }

    public String getSkipShowText() {
        return skipShowText;
    }

    public int getShowClose() {
        return showClose;
    }

    public int getCloseShowTime() {
        return closeShowTime;
    }

    public int getRecommendShowTime() {
        return recommendShowTime;
    }

    public int getEnableAutoScroll() {
        return enableAutoScroll;
    }

    public int getWebScrollPosition() {
        return webScrollPosition;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public List<OverPageRewardList> getRewardList() {
        return rewardList;
    }

    public String getLiveStream() {
        return liveStream;
    }

    public String getChetTip() {
        return chetTip;
    }

    public String getEmojiList() {
        return emojiList;
    }

    public List<String> getCommonWords() {
        return commonWords;
    }

    public int getImPollMilliseconds() {
        return imPollMilliseconds;
    }

    public int getRequestTime() {
        return requestTime;
    }

    public String getGoodsListShowType() {
        return goodsListShowType;
    }

    public String getGoodsListUrl() {
        return goodsListUrl;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    /** A tag shown under the ad name. */
    public static class AdTagDTO implements Serializable {
        private String text;
        private String icon;

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }
    }

    /** How the download button looks and moves. */
    public static class ButtonStyleConfig implements Serializable {
        private String backgroundImage;
        private int animationShowType;
        private int animationShowTime;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public int getAnimationShowType() {
            return animationShowType;
        }

        public int getAnimationShowTime() {
            return animationShowTime;
        }
    }

    /** Texts of the dialog that asks before leaving the video. */
    public static class QuitDialogConfig implements Serializable {
        private String title;
        private String content;
        private String confirmButton;
        private String cancelButton;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getConfirmButton() {
            return confirmButton;
        }

        public String getCancelButton() {
            return cancelButton;
        }
    }

    /** The layer that asks the user to stay on the page. */
    public static class RetentionLayer implements Serializable {
        /**
         * 0 when absent.
         */
        private int isShow;
        private String title;
        private String content;
        private String exitButton;
        private String cancelButton;

        public int getIsShow() {
            return isShow;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getExitButton() {
            return exitButton;
        }

        public String getCancelButton() {
            return cancelButton;
        }
    }

    /**
     * Must stay public static final and named CREATOR for Android to unparcel this class.
     */
    public static final Creator<OverPageResult> CREATOR = creator(OverPageResult.class);
}
