package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** An ad whose app was downloaded but not installed, offered again. */
public class RetryInstallResult implements Serializable {
    /**
     * All six are strings filled by Gson by name. A missing key leaves null, so check packageName
     * before using it.
     */
    private String adId;
    private String logId;
    private String packageName;
    private String advertDetail;
    private String sponsorLogo;
    private String sponsorName;

    public String getAdId() {
        return adId;
    }

    public String getLogId() {
        return logId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdvertDetail() {
        return advertDetail;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getSponsorName() {
        return sponsorName;
    }
}
