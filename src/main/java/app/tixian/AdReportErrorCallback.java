/*
 * Receives the result of an ad-error report sent from TixianActivity and logs whether the server
 * accepted it; on a transport error it first lets the base observer handle the failure.
 */
package app.tixian;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.tixian.TixianActivity;

public class AdReportErrorCallback extends LoadingActivityBase.LoadingObserver {


    public AdReportErrorCallback(TixianActivity activity, boolean errorWithFinish) {
        // LoadingObserver is an inner class, so the activity is passed as its enclosing instance;
        // errorWithFinish goes to the base unchanged.
        activity.super(errorWithFinish);
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.log(Log.VERBOSE, "TixianActivity", ((BaseResultBean) result).doesSuccess() ? "sendAdReportError 成功" : "sendAdReportError 失败");
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "TixianActivity", "sendAdReportError 失败");
    }
}
