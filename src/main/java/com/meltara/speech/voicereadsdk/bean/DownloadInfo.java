package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** A download of an ad's app: where from, where to, and the ad it belongs to. */
public class DownloadInfo {
    private String url;
    private String title;
    private String savePath;
    private String logId;
    private String tagId;
    private String adId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Copies the download url, the ad name as title and the log, tag and ad ids; savePath stays
     * null until setSavePath.
     */
    public static DownloadInfo createFromSingleAdDetail(SingleAdDetailResult detail) {
        DownloadInfo info = new DownloadInfo();
        info.url = detail.downloadUrl;
        info.title = detail.adName;
        info.logId = detail.logId;
        info.tagId = detail.tagId;
        info.adId = detail.adId;
        return info;
    }
}
