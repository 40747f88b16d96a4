package com.xq.qyad.bean.home;

/** Reply of the version check: the latest version, whether to update (1), its APK and notes. */
public class MVersion {
    private String version;
    /**
     * MainActivity opens the update dialog only when is_update is 1.
     */
    private int is_update;
    private String url;
    private String content;

    public String getVersion() {
        return version;
    }

    public int getIs_update() {
        return is_update;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
