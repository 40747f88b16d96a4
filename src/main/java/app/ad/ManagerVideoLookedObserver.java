/*
 * Logs the outcome of an impression's ad-earnings report: success or failure from the returned
 * BaseResultBean, and a failure after BaseObserver's own error handling.
 */
package app.ad;

import android.util.Log;

import com.xq.qyad.bean.BaseResultBean;

import app.data.Logger2;

public class ManagerVideoLookedObserver extends NativeAdManager.ManagerResultObserver {
    private static final String TAG = "NativeAdManager";
    @Override
    public void onSuccess(Object resultBean) {
        if(((BaseResultBean)resultBean).doesSuccess()) {
            Logger2.log(Log.VERBOSE, TAG, "sendVideoLooked 成功");
        } else {
            Logger2.log(Log.VERBOSE, TAG, "sendVideoLooked 失败");
        }
    }
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, TAG, "sendVideoLooked 失败");
    }

    public ManagerVideoLookedObserver(NativeAdManager manager) {
        // The superclass is a non-static inner class, so it must be bound to a NativeAdManager
        // instance.
        manager.super();
    }
}
