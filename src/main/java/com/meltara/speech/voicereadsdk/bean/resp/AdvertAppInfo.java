package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** App details of a download ad (privacy link, download button). */
public class AdvertAppInfo implements Serializable {
    /**
     * The presence flag is a boolean, while appInfoIsShow is an int flag.
     */
    public boolean hasAdvertAppInfo;
    public int appInfoIsShow;
    public int advertAppInfoShowType;
    /** "sdk" when the app info is shown by the SDK's own page. */
    public String adAppInfoShowType;
    public String downloadButtonText;
    public String privacyAgreement;
    public String appName;
    public String developer;
    public String appVersion;
    /** Permissions that the app asks for, listed by the permission page. */
    public List<AppPermission> permissionList;
}
