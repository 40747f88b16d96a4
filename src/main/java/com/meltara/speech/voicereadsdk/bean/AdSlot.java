package com.meltara.speech.voicereadsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** What the app asks to load: the resource id of its voice-ad slot and who the user is. */
public class AdSlot implements Parcelable {
    private String resourceId;
    private String mediaUserId;
    private String userId;
    private String reward;
    private int rewardAmount;
    private String extra;
    private String nickname;
    private boolean enableMultipleReward;

    public String getResourceId() {
        return resourceId;
    }

    public String getMediaUserId() {
        return mediaUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getReward() {
        return reward;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getExtra() {
        return extra;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isEnableMultipleReward() {
        return enableMultipleReward;
    }

    /** Builds an AdSlot. */
    public static class Builder {
        /**
         * build returns this same AdSlot, so a setter called after build changes a slot already
         * built.
         */
        private final AdSlot slot = new AdSlot();

        /**
         * Only resourceId can be set here; the other fields stay null, 0 or false unless a parcel
         * fills them.
         */
        public Builder resourceId(String resourceId) {
            slot.resourceId = resourceId;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes and the reads in createFromParcel must stay in the same order, field for
        // field.
        dest.writeString(resourceId);
        dest.writeString(mediaUserId);
        dest.writeString(userId);
        dest.writeString(reward);
        dest.writeInt(rewardAmount);
        dest.writeString(extra);
        dest.writeString(nickname);
        // The boolean travels as an int, and it reads back true only for 1.
        dest.writeInt(enableMultipleReward ? 1 : 0);
    }

    public static final Creator<AdSlot> CREATOR = new Creator<AdSlot>() {
        @Override
        public AdSlot createFromParcel(Parcel in) {
            AdSlot slot = new AdSlot();
            slot.resourceId = in.readString();
            slot.mediaUserId = in.readString();
            slot.userId = in.readString();
            slot.reward = in.readString();
            slot.rewardAmount = in.readInt();
            slot.extra = in.readString();
            slot.nickname = in.readString();
            slot.enableMultipleReward = in.readInt() == 1;
            return slot;
        }

        @Override
        public AdSlot[] newArray(int size) {
            return new AdSlot[size];
        }
    };
}
