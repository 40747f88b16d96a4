package com.meltara.speech.voicereadsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The reward that the app grants for one price tier: a count and its name, e.g. 12.5 "金币".
 * Parcelable for the remote listener, Serializable for saved state.
 */
public class AdReward implements Serializable, Parcelable {
    public float rewardCount;
    private String rewardName;

    public AdReward(float rewardCount) {
        // The name is empty rather than null, so getRewardInfo shows the count alone.
        this(rewardCount, "");
    }

    public AdReward(float rewardCount, String rewardName) {
        this.rewardCount = rewardCount;
        this.rewardName = rewardName;
    }

    public float getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(float rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    /** The count without trailing zeros, e.g. 12.50 as "12.5" and 3.0 as "3". */
    public String getFormatRewardCount() {
        // Float.toString gives the float's short decimal; new BigDecimal(0.1f) would show
        // 0.100000001490116…; toPlainString keeps 10 as "10", not "1E+1".
        return new BigDecimal(Float.toString(rewardCount)).stripTrailingZeros().toPlainString();
    }

    /** Count and name together, as shown to the user. */
    public String getRewardInfo() {
        // A null name shows the count alone.
        return getFormatRewardCount() + (rewardName == null ? "" : rewardName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in this order, so a change here must be made there too.
        dest.writeFloat(rewardCount);
        dest.writeString(rewardName);
    }

    public static final Creator<AdReward> CREATOR = new Creator<AdReward>() {
        @Override
        public AdReward createFromParcel(Parcel in) {
            return new AdReward(in.readFloat(), in.readString());
        }

        @Override
        public AdReward[] newArray(int size) {
            return new AdReward[size];
        }
    };
}
