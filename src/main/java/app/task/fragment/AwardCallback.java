/*
 * Handles the reply to a claim for the fragment's award task. A successful result shows a success
 * toast and reloads the task info. A failed result shows the server's message, and a network error
 * runs the base observer's handling and then a generic failure toast.
 */
package app.task.fragment;

import android.util.Log;

import app.ads.ui.LoadingFragment;
import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;

public class AwardCallback extends LoadingFragment.LoadingFragmentObserver {
    public final TaskFragment taskFragment;

    public AwardCallback(TaskFragment fragment) {
        fragment.super();
        this.taskFragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResultBean result = (BaseResultBean) response;
        if (result.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "TaskFragment", "sendGetAward 成功");
            ToastUtils.showShort("领取成功");
            taskFragment.loadTaskInfo();
        } else {
            Logger2.log(Log.VERBOSE, "TaskFragment", "sendGetAward 失败");
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "TaskFragment", "sendGetAward 失败");
        ToastUtils.showShort("领取失败");
    }
}
