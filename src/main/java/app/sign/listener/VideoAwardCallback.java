/*
 * Handles the reply to a video award report for the sign-in screen. Success and failure are only
 * logged, and a network error first gets the base observer's handling.
 */
package app.sign.listener;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.sign.SignAdActivity;

public class VideoAwardCallback extends LoadingActivityBase.LoadingObserver {
    public VideoAwardCallback(SignAdActivity activity, boolean showLoading) {
        // showLoading is passed to the base observer's constructor through the enclosing activity.
        activity.super(showLoading);
    }

    @Override
    public void onSuccess(Object response) {
        BaseResultBean result = (BaseResultBean) response;
        if (result.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "SignActivity", "sendVideoAward 成功");
        } else {
            Logger2.log(Log.VERBOSE, "SignActivity", "sendVideoAward 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "SignActivity", "sendVideoAward 失败");
    }
}
