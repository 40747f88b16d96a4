package com.meltara.speech.voicereadsdk.constant;

/** Version of the embedded voice-ad SDK, sent with each request. */
public class SDKConstant {
    /**
     * Keep the code in step with the name: 2.6.0 is 260.
     */
    public static final String SDK_VERSION_NAME = "2.6.0";
    public static final int SDK_VERSION_CODE = 260;
}
