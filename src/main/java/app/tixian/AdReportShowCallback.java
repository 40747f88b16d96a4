/*
 * Receives the result of an ad-show report sent from TixianActivity: success is only logged, while
 * a rejection is logged and the server's message is shown as a short toast.
 */
package app.tixian;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.tixian.TixianActivity;

public class AdReportShowCallback extends LoadingActivityBase.LoadingObserver {

    public AdReportShowCallback(TixianActivity activity) {
        // Binds this inner-class observer to the activity as its enclosing instance, using the
        // base class's no-argument constructor.
        activity.super();
    }

    @Override
    public void onSuccess(Object result) {
        BaseResultBean baseResultBean = (BaseResultBean) result;
        if (baseResultBean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "TixianActivity", "sendAdReportShow 成功");
        } else {
            Logger2.log(Log.VERBOSE, "TixianActivity", "sendAdReportShow 失败");
            ToastUtils.showShort(baseResultBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base observer's error handling runs before the failure is logged.
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "TixianActivity", "sendAdReportShow 失败");
    }
}
