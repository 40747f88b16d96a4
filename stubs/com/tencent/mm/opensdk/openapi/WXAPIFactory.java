// Stand-in for the WeChat open SDK's factory (WXAPIFactory) and the sign-in service behind it:
// there is no WeChat app here, so sendReq of a SendAuth.Req answers at once, as WeChat would, by
// starting the app's own entry activity (the class declared in the manifest whose name is the
// app's package + ".wxapi.WXEntryActivity", or else the declared one ending so) with the answer in
// extras: a fresh random code, the request's state and errCode 0.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * Makes the IWXAPI of an app.
 */
public class WXAPIFactory {
    /** Extras of the answer that the entry activity receives. */
    public static final String EXTRA_CODE = "wx_resp_code";
    public static final String EXTRA_STATE = "wx_resp_state";
    public static final String EXTRA_ERR_CODE = "wx_resp_err_code";
    public static final String EXTRA_APP_ID = "wx_resp_app_id";

    static final String ENTRY_SUFFIX = ".wxapi.WXEntryActivity";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored here.
        return new StandInApi(context, appId);
    }

    /** The API of one app id; only a registered app may send. */
    static class StandInApi implements IWXAPI {
        private final Context context;
        private final String appId;
        private String registeredAppId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            if (id == null || !id.equals(appId)) {
                Log.w("WXAPIFactory", "registerApp: " + id + " is not the api's app id " + appId);
                return false;
            }
            registeredAppId = id;
            return true;
        }

        /** True when the app declares an entry activity for the answer to arrive at. */
        @Override
        public boolean isWXAppInstalled() {
            // The WeChat SDK checks for the WeChat app on the device instead.
            return findEntryActivity() != null;
        }

        @Override
        public boolean sendReq(SendAuth.Req req) {
            String entry = findEntryActivity();
            if (registeredAppId == null || entry == null || req == null) {
                Log.w("WXAPIFactory", "sendReq refused: registered=" + registeredAppId + ", entry=" + entry);
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), entry);
            // The code is random here, so WeChat's servers would not accept it.
            intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
            intent.putExtra(EXTRA_STATE, req.state);
            intent.putExtra(EXTRA_ERR_CODE, 0);
            intent.putExtra(EXTRA_APP_ID, registeredAppId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        private String findEntryActivity() {
            String packageName = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_ACTIVITIES);
                if (info.activities == null) {
                    return null;
                }
                String found = null;
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.equals(packageName + ENTRY_SUFFIX)) {
                        return activity.name;
                    }
                    if (found == null && activity.name.endsWith(ENTRY_SUFFIX)) {
                        found = activity.name;
                    }
                }
                return found;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
