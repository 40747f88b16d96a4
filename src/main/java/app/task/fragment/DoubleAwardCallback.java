/*
 * Handles the server reply to the double-award request for the task fragment. A successful reply
 * adds the returned award, voucher count and phone fragments to the shared AppState, records the
 * paid amounts on the fragment, reloads the task list and reports the reward. A failed reply or a
 * transport error only writes a log line.
 */
package app.task.fragment;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MPhoneSendData;

import app.ads.ui.LoadingFragment;
import app.data.AppState;
import app.data.Logger2;

public class DoubleAwardCallback extends LoadingFragment.LoadingFragmentObserver {
    public final TaskFragment fragment;

    public DoubleAwardCallback(TaskFragment fragment, boolean isLoading) {
        // The observer base is an inner class of LoadingFragment, so fragment.super binds this
        // fragment as its enclosing instance; isLoading is passed straight to that base.
        fragment.super(isLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResultBean baseResultBean = (BaseResultBean) o;
        if (baseResultBean.doesSuccess()) {
            AppState.getInstance().addTodayReward(((MPhoneSendData) baseResultBean.getData()).getAward());
            AppState.getInstance().addVouchers(((MPhoneSendData) baseResultBean.getData()).getTxq_num());
            AppState.getInstance().addPhoneFragments(((MPhoneSendData) baseResultBean.getData()).getFragment_award());
            // As for the other task videos: the list reloads and the award screen shows what this
            // challenge paid.
            fragment.coinReward = ((MPhoneSendData) baseResultBean.getData()).getAward();
            fragment.moneyReward = ((MPhoneSendData) baseResultBean.getData()).getTxq_num();
            fragment.loadTaskInfo();
            fragment.reportReward(26);
        } else {
            Logger2.b(2, "TaskFragment", "sendDoubleAward 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.b(2, "TaskFragment", "sendDoubleAward 失败");
    }
}
