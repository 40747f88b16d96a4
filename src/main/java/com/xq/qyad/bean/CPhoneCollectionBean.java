package com.xq.qyad.bean;

/** Request of a reward after a video ad (phone fragments, red rain), carrying the ad's eCPM. */
public class CPhoneCollectionBean {
    /**
     * Kept as the string the caller gives; no number format is applied here.
     */
    private String ecpm;

    public CPhoneCollectionBean(String ecpm) {
        this.ecpm = ecpm;
    }
}
