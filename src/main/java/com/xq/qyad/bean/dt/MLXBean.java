package com.xq.qyad.bean.dt;

/** Request of the reward for installing an invited app. */
public class MLXBean {
    /**
     * logid ties this install to the task it came from.
     */
    private String logid;
    private String app_name;
    private String package_name;

    /**
     * app_name and package_name name the app that was installed.
     */
    public MLXBean(String logid, String app_name, String package_name) {
        this.logid = logid;
        this.app_name = app_name;
        this.package_name = package_name;
    }
}
