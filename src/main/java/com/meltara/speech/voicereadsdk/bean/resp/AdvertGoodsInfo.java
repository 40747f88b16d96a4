package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** The goods of a mall ad. */
public class AdvertGoodsInfo implements Serializable {
    /**
     * Getters only, so the goods cannot be changed from outside after parsing.
     */
    private String buyButton;
    private String goodPic;
    private String goodsIntroduction;
    private String goodsName;
    private String pageButton;
    private String subtitle;
    /**
     * A time held as text, unlike the int fields, so parse it before use.
     */
    private String videoJumpShowTime;
    private int buyBtnAnimatorType;
    private String buyUrl;
    private int buyUrlType;
    private int landingPlayVideo;
    private List<String> packageNames;
    private int pageType;
    private int playType;
    private String unInstallTips;

    public String getBuyButton() {
        return buyButton;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getGoodsIntroduction() {
        return goodsIntroduction;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPageButton() {
        return pageButton;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getVideoJumpShowTime() {
        return videoJumpShowTime;
    }

    public int getBuyBtnAnimatorType() {
        return buyBtnAnimatorType;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public int getBuyUrlType() {
        return buyUrlType;
    }

    public int getLandingPlayVideo() {
        return landingPlayVideo;
    }

    /**
     * Returns the stored list itself. A caller that changes it changes this object.
     */
    public List<String> getPackageNames() {
        return packageNames;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPlayType() {
        return playType;
    }

    public String getUnInstallTips() {
        return unInstallTips;
    }
}
