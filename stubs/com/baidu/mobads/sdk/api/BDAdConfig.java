// Stand-in for the Baidu Mobads SDK's configuration: the app name, app sid and dialog parameters
// that the app builds at start; init makes it the configuration in force.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

/**
 * The SDK configuration of this process.
 */
public class BDAdConfig {
    static BDAdConfig current;

    final String appName;
    final String appsid;
    final BDDialogParams dialogParams;

    BDAdConfig(Builder builder) {
        this.appName = builder.appName;
        this.appsid = builder.appsid;
        this.dialogParams = builder.dialogParams;
    }

    /** Puts this configuration in force for the views made after it. */
    public void init() {
        // Only records the configuration here; the SDK's init also starts the SDK.
        current = this;
        Log.i("BDAdConfig", "init app=" + appName + ", appsid=" + appsid + ", dialog: " + dialogParams);
    }

    public static class Builder {
        String appName;
        String appsid;
        BDDialogParams dialogParams;

        public Builder setAppName(String name) {
            appName = name;
            return this;
        }

        public Builder setAppsid(String sid) {
            appsid = sid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            dialogParams = params;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
