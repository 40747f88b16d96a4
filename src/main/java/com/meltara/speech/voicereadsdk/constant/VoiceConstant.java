package com.meltara.speech.voicereadsdk.constant;

/** Error codes that the voice-ad SDK reports to the app, and request flags. */
public class VoiceConstant {
    /** Network or parse failure of a voice-ad API call. */
    public static final int NET_ERROR_CODE = 50000;
    /**
     * Shown with NET_ERROR_CODE; it asks the user to try again later.
     */
    public static final String NET_ERROR_MSG = "网络异常，请稍后重试";
    /** The loaded ad was already used or none was loaded. */
    public static final int AD_OVERDUE = 50001;
    /** The ad detail is missing when the voice is uploaded. */
    public static final int NO_AD_DETAIL = 50002;
    /** The microphone could not record. */
    public static final int RECORD_ERROR = 50007;
    /** The app gave no valid reward for a multiple-reward ad. */
    public static final int REWARD_INFO_ERROR = 50008;
    /** Sent as "ming": 1 asks the voice-ad API for plain (not encrypted) bodies. */
    public static final int needPlaintext = 1;
}
