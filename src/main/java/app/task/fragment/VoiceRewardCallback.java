/*
 * Handles the server's reply to a voice-reading reward report sent by TaskLormeTecListener. On
 * success it stores the coin amount and voucher count on the fragment, adds them to today's reward
 * and to vouchers in the app state, and reloads task info. A failed result toasts the server's
 * message, and a network error toasts a fixed retry message.
 */
package app.task.fragment;

import android.util.Log;

import app.ads.ui.LoadingFragment;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;

public class VoiceRewardCallback extends LoadingFragment.LoadingFragmentObserver {
    public final TaskFragment fragment;

    public VoiceRewardCallback(TaskFragment fragment, boolean showLoading) {
        // showLoading goes to the base observer, and TaskLormeTecListener passes false.
        fragment.super(showLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResultBean<MTaskSuccess> result = (BaseResultBean<MTaskSuccess>) response;
        if (result.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "TaskFragment", "sendVoiceReward 成功");
            fragment.coinReward = result.getData().getAmount();
            fragment.moneyReward = result.getData().getTxq_num();
            AppState.getInstance().addTodayReward(result.getData().getAmount());
            AppState.getInstance().addVouchers(result.getData().getTxq_num());
            fragment.loadTaskInfo();
        } else {
            Logger2.log(Log.VERBOSE, "TaskFragment", "sendVoiceReward 失败");
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "TaskFragment", "sendVoiceReward 失败");
        ToastUtils.showShort("语音红包领取失败，请稍后重试");
    }
}
