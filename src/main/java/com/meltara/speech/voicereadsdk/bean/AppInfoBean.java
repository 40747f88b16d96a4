package com.meltara.speech.voicereadsdk.bean;

/** An installed app as reported to the voice-ad API. */
public class AppInfoBean {
    private String appPackageName;
    private String appName;
    private int isSystem;
    private long versionCode;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Only the package name is set here; name, system flag and version code are set afterwards.
     */
    public AppInfoBean(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
