package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/** The goods list shown beside a live video. */
public class LiveVideoAccessory implements Parcelable {
    private String title;
    private List<LiveVideoGood> accessoryList;

    public String getTitle() {
        return title;
    }

    public List<LiveVideoGood> getAccessoryList() {
        return accessoryList;
    }

    // Parcelled as its JSON, the form in which the voice-ad API sent it.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<LiveVideoAccessory> CREATOR = new Creator<LiveVideoAccessory>() {
        @Override
        public LiveVideoAccessory createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), LiveVideoAccessory.class);
        }

        @Override
        public LiveVideoAccessory[] newArray(int size) {
            return new LiveVideoAccessory[size];
        }
    };
}
