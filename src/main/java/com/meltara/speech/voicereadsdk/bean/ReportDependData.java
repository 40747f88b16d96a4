package com.meltara.speech.voicereadsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Ids of the ad being shown that every behaviour report carries. */
public class ReportDependData implements Parcelable {
    private String adId;
    private String sloganId;
    private String voiceId;
    /**
     * The token is carried here, but ReportInfo has no field to take it.
     */
    private String token;
    private String trackId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSloganId() {
        return sloganId;
    }

    public void setSloganId(String sloganId) {
        this.sloganId = sloganId;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel field by field. Change
        // both together or the fields shift into each other.
        dest.writeString(adId);
        dest.writeString(sloganId);
        dest.writeString(voiceId);
        dest.writeString(token);
        dest.writeString(trackId);
    }

    public static final Creator<ReportDependData> CREATOR = new Creator<ReportDependData>() {
        @Override
        public ReportDependData createFromParcel(Parcel in) {
            ReportDependData data = new ReportDependData();
            // Reads back in the order writeToParcel wrote: adId, sloganId, voiceId, token,
            // trackId.
            data.adId = in.readString();
            data.sloganId = in.readString();
            data.voiceId = in.readString();
            data.token = in.readString();
            data.trackId = in.readString();
            return data;
        }

        @Override
        public ReportDependData[] newArray(int size) {
            return new ReportDependData[size];
        }
    };
}
