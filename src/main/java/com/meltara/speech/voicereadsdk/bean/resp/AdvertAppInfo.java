package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** App details of a download ad (privacy link, download button). */
public class AdvertAppInfo implements Serializable {
    public boolean hasAdvertAppInfo;
    public int appInfoIsShow;
    public int advertAppInfoShowType;
    /** "sdk" when the app info is shown by the SDK's own page. */
    public String adAppInfoShowType;
    public String downloadButtonText;
    public String privacyAgreement;
}
