package com.meltara.speech.voicereadsdk.bean.req;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** The app of an ad, reported when its download starts (fromPage: which page started it). */
public class BaseAppInfo {
    public String adId;
    public String logId;
    public String tagId;
    public String packageName;
    public String appName;
    /**
     * createFromSingleAdDetail does not set this. It stays null until setFromPage is called.
     */
    private String fromPage;

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Copies five fields, with appName taken from the ad's name. A null detail throws
     * NullPointerException.
     */
    public static BaseAppInfo createFromSingleAdDetail(SingleAdDetailResult detail) {
        BaseAppInfo info = new BaseAppInfo();
        info.adId = detail.adId;
        info.logId = detail.logId;
        info.tagId = detail.tagId;
        info.packageName = detail.packageName;
        info.appName = detail.adName;
        return info;
    }
}
