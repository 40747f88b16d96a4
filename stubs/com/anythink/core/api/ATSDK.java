// Stand-in for the AnyThink (TopOn) SDK's entry point: keeps the app id, key, channel and log
// switch that the app sets at start; the stand-in's ads are served in-process and need no network.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Process-wide settings of the ad stand-in.
 */
public class ATSDK {
    static final String TAG = "ATSDK";

    static boolean networkLogDebug;
    static String channel;
    static String appId;
    static String appKey;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /** The version of this stand-in, not of any published SDK. */
    public static String getSDKVersionName() {
        return "stand-in-1";
    }

    /** Logs what the stand-in has been given so far, as the real check logs its findings. */
    public static void integrationChecking(Context context) {
        Log.i(TAG, "integration: package=" + context.getPackageName() + ", appId=" + appId
                + ", channel=" + channel + ", initialized=" + isInitialized());
    }

    public static void setChannel(String channelName) {
        channel = channelName;
    }

    /**
     * The context goes unused and nothing is set up here, unlike the real init, which starts the
     * SDK with it.
     */
    public static void init(Context context, String topOnAppId, String topOnAppKey) {
        appId = topOnAppId;
        appKey = topOnAppKey;
        log("init appId=" + topOnAppId + ", channel=" + channel);
    }

    /** True once init has been called. */
    public static boolean isInitialized() {
        return appId != null;
    }

    /** The channel given to setChannel, carried on each ATAdInfo. */
    public static String getChannel() {
        return channel;
    }

    /** Logs a stand-in event when network logging is on. */
    public static void log(String message) {
        if (networkLogDebug) {
            Log.d(TAG, message);
        }
    }
}
