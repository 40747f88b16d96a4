package com.meltara.speech.voicereadsdk.bean;

/** Download progress sent to the web page as JSON. */
public class WebDownloadInfoBean {
    public String downloadId;
    public String packageName;
    /**
     * Kept as text, so the JSON carries the progress exactly as the caller formatted it.
     */
    public String progress;
    public boolean isComplete;

    public WebDownloadInfoBean(String downloadId, String packageName, String progress, boolean isComplete) {
        this.downloadId = downloadId;
        this.packageName = packageName;
        this.progress = progress;
        this.isComplete = isComplete;
    }
}
