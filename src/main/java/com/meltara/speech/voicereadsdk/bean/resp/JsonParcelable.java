package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * A bean parcelled as its JSON, the form in which the voice-ad API sent it.
 */
public abstract class JsonParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-static, non-transient field of the runtime subclass, so a field
        // added to a bean is parcelled with no further code.
        dest.writeString(new Gson().toJson(this));
    }

    /** The CREATOR of a bean class: reads the JSON back into that class. */
    public static <T> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                // JSON keys are field names, so a field renamed between write and read comes back
                // at its default.
                return new Gson().fromJson(in.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // A generic T[] cannot be created directly, so reflection builds an array of the
                // real bean class.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
