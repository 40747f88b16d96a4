/*
 * Receives the result of an ad-show report made for TixianFragment: success is logged, a rejection
 * is logged and its server message shown as a short toast, and transport errors go to the base
 * handler first.
 */
package app.tixian;

import android.util.Log;

import app.ads.ui.LoadingFragment;
import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;

public class ReportShowCallback extends LoadingFragment.LoadingFragmentObserver {

    public ReportShowCallback(TixianFragment activity) {
        // Attaches to the fragment as the enclosing instance through the base no-argument
        // constructor.
        activity.super();
    }

    @Override
    public void onSuccess(Object result) {
        BaseResultBean baseResultBean = (BaseResultBean) result;
        if (baseResultBean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "TixianFragment", "sendAdReportShow 成功");
        } else {
            Logger2.log(Log.VERBOSE, "TixianFragment", "sendAdReportShow 失败");
            ToastUtils.showShort(baseResultBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "TixianFragment", "sendAdReportShow 失败");
    }
}
