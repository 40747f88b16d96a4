/*
 * Observer for the ad-error report request. It only logs whether the server reported success. On a
 * transport error it lets the base observer handle the throwable first and then logs the failure.
 */
package app.dialog.click;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;

/**
 * 上报广告错误回调
 */
public class AdReportErrorCallback extends LoadingActivityBase.LoadingObserver<BaseResultBean> {

    /**
     * LoadingObserver is an inner class, so activity.super(...) makes the activity its enclosing
     * instance and passes the loading flag to the base observer.
     */
    public AdReportErrorCallback(LaxinDialogActivity activity, boolean isShowLoading) {
        activity.super(isShowLoading);
    }

    @Override
    public void onNext(BaseResultBean bean) {
        if (bean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendAdReportError 成功");
        } else {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendAdReportError 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendAdReportError 失败");
    }

}
