/*
 * Applies a successful double-award response for TixianActivity. The returned data is kept on the
 * activity, and its award and voucher counts are added to AppState. The day's double counter is
 * then raised by one, copied into baseConfig and saved as JSON through AppUtils.saveBaseConfig. A
 * rejected response is only logged.
 */
package app.tixian;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.util.AppUtils;
import app.data.AppState;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdDoubleSuccess;
import com.xq.qyad.ui.tixian.TixianActivity;

/**
 * sendDoubleAward 的回调，不做任何弹窗
 */
public class TixianDoubleCallback extends LoadingActivityBase.LoadingObserver {

    public final TixianActivity activity;

    public TixianDoubleCallback(TixianActivity activity, boolean errorWithFinish) {
        activity.super(errorWithFinish);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        BaseResultBean mAdDoubleSuccessBaseResultBean = (BaseResultBean) result;
        if (mAdDoubleSuccessBaseResultBean.doesSuccess()) {
            // activity.doubleSuccess holds the latest result, and the steps below read the award
            // and voucher counts from it.
            activity.doubleSuccess = (MAdDoubleSuccess) mAdDoubleSuccessBaseResultBean.getData();
            Logger2.log(Log.VERBOSE, "TixianActivity", "sendDoubleAward 成功");
            AppState.getInstance().addTodayReward(activity.doubleSuccess.getAward());
            AppState.getInstance().addVouchers(activity.doubleSuccess.getTxq_num());
            AppState appState = AppState.getInstance();
            // Example: todayDoubleNum 2 becomes 3, and 3 is written into baseConfig before it is
            // serialized and saved, so the incremented count is what gets stored.
            appState.todayDoubleNum++;
            appState.baseConfig.setToday_double_num(appState.todayDoubleNum);
            AppUtils.saveBaseConfig(AppUtils.toJson2(appState.baseConfig));
        } else {
            Logger2.log(Log.VERBOSE, "TixianActivity", "sendDoubleAward 失败");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "TixianActivity", "sendDoubleAward 失败");
    }
}
