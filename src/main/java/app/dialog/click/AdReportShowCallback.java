/*
 * Observer for the ad-impression report. Success is only logged, and a server-side failure is
 * logged with its message shown in a short toast. A transport error goes to the base observer
 * before being logged.
 */
package app.dialog.click;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;

/**
 * 上报广告曝光回调
 */
public class AdReportShowCallback extends LoadingActivityBase.LoadingObserver<BaseResultBean> {

    /**
     * The no-argument qualified super call binds this observer to the activity as its enclosing
     * LoadingActivityBase instance.
     */
    public AdReportShowCallback(LaxinDialogActivity activity) {
        activity.super();
    }

    @Override
    public void onNext(BaseResultBean bean) {
        if (bean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendAdReportShow 成功");
        } else {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendAdReportShow 失败");
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendAdReportShow 失败");
    }

}
