package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** Lets a multiple-reward ad open the screens that take a SingleAdDetailResult. */
public class MultipleRewardAdDataProxy {
    private final MultipleRewardAdResult result;

    /**
     * The result is kept by reference and read again on every convertSingleAdDetail call.
     */
    public MultipleRewardAdDataProxy(MultipleRewardAdResult result) {
        this.result = result;
    }

    /** The fields that both kinds of ad share, copied into a single-ad detail. */
    public SingleAdDetailResult convertSingleAdDetail() {
        // Only the fields below are filled. Any other field of the detail keeps the value it
        // starts with.
        SingleAdDetailResult detail = new SingleAdDetailResult();
        detail.adId = result.getAdId();
        detail.tagId = result.getTagId();
        // The multiple-reward ad has no separate name, so its title fills both adName and adTitle.
        detail.adName = result.getAdTitle();
        detail.adTitle = result.getAdTitle();
        detail.iconUrl = result.getIconUrl();
        detail.packageName = result.getPackageName();
        detail.downloadUrl = result.getDownloadUrl();
        // The detail holds the advert type as text, so the number becomes its decimal string.
        detail.advertType = String.valueOf(result.getAdvertType());
        detail.taskType = result.getTaskType();
        detail.ecpm = result.getEcpm();
        detail.icpmOne = result.getIcpmOne();
        detail.icpmTwo = result.getIcpmTwo();
        detail.multipleReward = result.isMultipleReward();
        detail.rewardConfig = result.getRewardConfig();
        // These two are assigned, not copied, so the detail and the result share the same objects.
        detail.rewardMap = result.rewardMap;
        detail.rawData = result.rawData;
        return detail;
    }
}
