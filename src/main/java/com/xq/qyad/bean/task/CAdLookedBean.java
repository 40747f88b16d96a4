package com.xq.qyad.bean.task;

/** Report of an ad seen, folded by RequestInterceptor into the signed reward payload. */
public class CAdLookedBean {
    /**
     * ad_platform and ad_type go to the server as they are given.
     */
    private int ad_type;
    private int scene;
    private int ad_platform;
    private String ecpm;
    private String ad_id;
    /**
     * isNeedDo is not set by the constructor, so every report sends 1.
     */
    private int isNeedDo = 1;

    public CAdLookedBean(int ad_type, int scene, int ad_platform, String ecpm, String ad_id) {
        this.ad_type = ad_type;
        this.scene = scene;
        this.ad_platform = ad_platform;
        this.ecpm = ecpm;
        this.ad_id = ad_id;
    }
}
