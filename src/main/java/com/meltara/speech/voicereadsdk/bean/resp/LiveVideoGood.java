package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** One goods item of a live video. */
public class LiveVideoGood implements Serializable {
    private String adId;
    private String adName;
    private String button;
    private int inExplanation;
    private String inExplanationTip;
    private String logo;
    private String showPrice;
    private List<String> tags;
    private String url;
    /**
     * The JSON key is "isShowPrice", matching the field name. Renaming the field to match the
     * getter isIsShowPrice would stop Gson from filling it.
     */
    private boolean isShowPrice;

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getButton() {
        return button;
    }

    public int getInExplanation() {
        return inExplanation;
    }

    public String getInExplanationTip() {
        return inExplanationTip;
    }

    public String getLogo() {
        return logo;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIsShowPrice() {
        return isShowPrice;
    }
}
