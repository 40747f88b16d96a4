// Stand-in for the Umeng analytics SDK's configuration (UMConfigure): the app's pre-init and init
// calls are accepted and logged; no statistics are recorded or sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Start-up calls of the analytics SDK.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit appKey=" + appKey + ", channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init appKey=" + appKey + ", channel=" + channel + ", deviceType=" + deviceType);
    }
}
