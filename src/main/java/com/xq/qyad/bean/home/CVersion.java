package com.xq.qyad.bean.home;

/** Request of the version check: the version name of the running app. */
public class CVersion {
    /**
     * MainActivity sends "" here when it can't read the version name.
     */
    private String version;

    public CVersion(String version) {
        this.version = version;
    }
}
