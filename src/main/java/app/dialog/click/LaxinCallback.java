/*
 * Observer for the new-user task request. On success it adds the reward to today's total, posts a
 * TripleInfoBean with the amount, voucher count and the activity's app label on the EventBus, and
 * closes the dialog. A server failure or transport error leaves the dialog open and shows a toast.
 */
package app.dialog.click;

import android.util.Log;

import app.bean.TripleInfoBean;
import app.ads.ui.LoadingActivityBase;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;

/**
 * 拉新请求回调
 */
public class LaxinCallback extends LoadingActivityBase.LoadingObserver<BaseResultBean<MTaskLXSuccess>> {

    public final LaxinDialogActivity activity;

    public LaxinCallback(LaxinDialogActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean<MTaskLXSuccess> bean) {
        if (bean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "拉新 成功");
            AppState.getInstance().addTodayReward(bean.getData().getAmount());
            // String.valueOf turns the amount and txq_num into text, so an amount of 50 travels as
            // "50".
            TripleInfoBean beanInfo = new TripleInfoBean(20, String.valueOf(bean.getData().getAmount()), String.valueOf(bean.getData().getTxq_num()));
            beanInfo.extra = activity.appLabel;
            org.greenrobot.eventbus.EventBus.getDefault().post(beanInfo);
            // Finishing happens only after the event is posted, so the dialog stays open on any
            // failed reply.
            activity.finish();
        } else {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "拉新 失败");
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "拉新 失败");
        // A transport error has no server message, so a fixed retry-later text is shown.
        ToastUtils.showShort("请稍后重试");
    }

}
