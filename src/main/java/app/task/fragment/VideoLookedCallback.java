/*
 * Handles the reply sent after a task video was watched. On success it stores the coin amount and
 * voucher count on the fragment and adds them to today's reward and to vouchers in the shared app
 * state. It then reloads task info and reports the reward for the position it was given, while
 * failures are only logged.
 */
package app.task.fragment;

import android.util.Log;

import app.ads.ui.LoadingFragment;
import app.data.AppState;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;

public class VideoLookedCallback extends LoadingFragment.LoadingFragmentObserver {
    public final TaskFragment fragment;
    public final int position;

    public VideoLookedCallback(TaskFragment fragment, int position) {
        // Qualified super call, needed because LoadingFragmentObserver is an inner class of
        // LoadingFragment.
        fragment.super();
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResultBean<MAdSuccess> result = (BaseResultBean<MAdSuccess>) response;
        if (result.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "TaskFragment", "sendVideoLooked 成功");
            fragment.coinReward = result.getData().getAmount();
            fragment.moneyReward = result.getData().getTxq_num();
            AppState.getInstance().addTodayReward(result.getData().getAmount());
            AppState.getInstance().addVouchers(result.getData().getTxq_num());
            fragment.loadTaskInfo();
            fragment.reportReward(position);
        } else {
            Logger2.log(Log.VERBOSE, "TaskFragment", "sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "TaskFragment", "sendVideoLooked 失败");
    }
}
