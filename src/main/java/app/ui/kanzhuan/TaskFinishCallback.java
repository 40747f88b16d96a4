/*
 * Observer for the task-finished request in the detail screen. On success it marks the activity
 * finished, adds the reward and vouchers to AppState, posts a StringPairBean with both values on
 * the EventBus and tells the user to go back to claim. On failure it shows the server message.
 */
package app.ui.kanzhuan;

import android.util.Log;

import app.bean.StringPairBean;
import app.ads.ui.LoadingActivityBase;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.ui.kanzhuan.KanzhuanDetailActivity;

/**
 * 任务完成回调
 */
public class TaskFinishCallback extends LoadingActivityBase.LoadingObserver<BaseResultBean<MTaskSuccess>> {

    public final KanzhuanDetailActivity activity;

    public TaskFinishCallback(KanzhuanDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean<MTaskSuccess> bean) {
        if (bean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "KanzhuanDetailActivity", "sendFinish 成功");
            // finished is set before the rewards are counted, and only on a successful reply.
            activity.finished = true;
            AppState.getInstance().addTodayReward(bean.getData().getAmount());
            AppState.getInstance().addVouchers(bean.getData().getTxq_num());
            org.greenrobot.eventbus.EventBus.getDefault().post(new StringPairBean(0, String.valueOf(bean.getData().getAmount()), String.valueOf(bean.getData().getTxq_num())));
            ToastUtils.showLong("返回领取完成奖励");
        } else {
            Logger2.log(Log.VERBOSE, "KanzhuanDetailActivity", "sendFinish 失败");
            ToastUtils.showShort(bean.getMsg());
        }
        // rewardRequested is reset after both branches and again in onError, so no reply or error
        // leaves it set.
        activity.rewardRequested = false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.rewardRequested = false;
        Logger2.log(Log.VERBOSE, "KanzhuanDetailActivity", "sendFinish 失败");
    }

}
