/*
 * Processes the reply to finishing the daily task at a given list position. On success it sets
 * that task's status to 4, credits the amount and voucher count to AppState, refreshes the header
 * texts and the changed list row, then opens RewardAdFullActivity to show the payout. On a failed
 * reply the server message is shown as a toast, and on an error only a log line is written.
 */
package app.task.fragment;

import android.content.Intent;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import app.ads.ui.LoadingFragment;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;

public class FinishTaskCallback extends LoadingFragment.LoadingFragmentObserver {
    public final TaskFragment fragment;
    public final int position;
    public final int scene;

    public FinishTaskCallback(TaskFragment fragment, int position, int scene) {
        // fragment.super() supplies the fragment as the enclosing instance that the inner observer
        // base class requires.
        fragment.super();
        this.fragment = fragment;
        this.position = position;
        this.scene = scene;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResultBean baseResultBean = (BaseResultBean) o;
        if (baseResultBean.doesSuccess()) {
            Logger2.b(2, "TaskFragment", "sendFinish 成功");
            fragment.taskListData.getTask_list().getDaily().get(position).setTask_status(4);
            AppState.getInstance().addTodayReward(((MTaskSuccess) baseResultBean.getData()).getAmount());
            AppState.getInstance().addVouchers(((MTaskSuccess) baseResultBean.getData()).getTxq_num());
            // The header texts are updated only when the fragment's binding is non-null, while the
            // stored task status and the AppState totals change either way.
            if (fragment.binding != null) {
                fragment.binding.tvContent.setText(String.valueOf(AppState.getInstance().todayReward));
                fragment.binding.emptyText.setText("当前金币" + AppState.getInstance().totalReward);
                fragment.binding.topText.setText("" + AppState.getInstance().vouchers);
                fragment.binding.tvStatus.setText(String.valueOf(AppState.getInstance().formatTotalMoney()));
            }
            fragment.adapter.notifyItemChanged(position);

            Intent intent = new Intent();
            intent.setClass(fragment.getContext(), RewardAdFullActivity.class);
            intent.putExtra("coin", String.valueOf(((MTaskSuccess) baseResultBean.getData()).getAmount()));
            intent.putExtra("txq", String.valueOf(((MTaskSuccess) baseResultBean.getData()).getTxq_num()));
            intent.putExtra("scene", scene);
            intent.putExtra("notShowAgain", true);
            // Started through the hosting activity with request code 10086, so the result is
            // delivered to that activity's onActivityResult rather than to the fragment's.
            fragment.getActivity().startActivityForResult(intent, 10086);
        } else {
            Logger2.b(2, "TaskFragment", "sendFinish 失败");
            ToastUtils.showShort(baseResultBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.b(2, "TaskFragment", "sendFinish 失败");
    }
}
