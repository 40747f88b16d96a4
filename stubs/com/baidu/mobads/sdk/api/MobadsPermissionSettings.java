// Stand-in for the Baidu Mobads SDK's permission settings: what the app allows the SDK to read.
// The stand-in reads neither the device id nor the app list; it keeps the choices.
package com.baidu.mobads.sdk.api;

/**
 * The app's consent choices for the SDK.
 */
public class MobadsPermissionSettings {
    static boolean readDeviceId;
    static boolean appList;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
