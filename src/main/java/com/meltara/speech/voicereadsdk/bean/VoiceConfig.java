package com.meltara.speech.voicereadsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The app's keys for the voice-ad API and the debug switches, given to SpeechVoiceSdk.init. */
public class VoiceConfig implements Parcelable {
    private String appId;
    /**
     * There is no getter. The secret leaves this object only through writeToParcel.
     */
    private String appSecret;
    private boolean debug;
    /** In debug mode, the advert type picked in the choice dialog (0: any). */
    private int debugAdvertType;
    /** Whether the SDK shows its own toasts. */
    private boolean showToast = true;

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public int getDebugAdvertType() {
        return debugAdvertType;
    }

    public void setDebugAdvertType(int debugAdvertType) {
        this.debugAdvertType = debugAdvertType;
    }

    /** Builds a VoiceConfig. */
    public static class Builder {
        /**
         * build() returns this same instance. A second build() gives the same object, and builder
         * calls after build() still change it.
         */
        private final VoiceConfig config = new VoiceConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public VoiceConfig build() {
            return config;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel's reads exactly.
        dest.writeString(appId);
        dest.writeString(appSecret);
        // Booleans go as 1 or 0. createFromParcel treats any value other than 1 as false.
        dest.writeInt(debug ? 1 : 0);
        dest.writeInt(debugAdvertType);
        dest.writeInt(showToast ? 1 : 0);
    }

    public static final Creator<VoiceConfig> CREATOR = new Creator<VoiceConfig>() {
        @Override
        public VoiceConfig createFromParcel(Parcel in) {
            VoiceConfig config = new VoiceConfig();
            config.appId = in.readString();
            config.appSecret = in.readString();
            config.debug = in.readInt() == 1;
            config.debugAdvertType = in.readInt();
            config.showToast = in.readInt() == 1;
            return config;
        }

        @Override
        public VoiceConfig[] newArray(int size) {
            return new VoiceConfig[size];
        }
    };
}
