/*
 * Callback for the task-award request sent from TaskClickListener. On success it logs, adds the
 * returned amount to today's reward in AppState, reloads the task bubble through the fragment and
 * shows a task-completed toast. A failed result shows the server's message as a toast, and an
 * error logs after the base handling.
 */
package app.home.news;

import android.util.Log;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;

import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;
import app.ads.ui.LoadingFragment;

public class TaskFinishCallback extends LoadingFragment.LoadingFragmentObserver{
    public final NewsFragment fragment;
    @Override public void onSuccess(Object object) {
        BaseResultBean<MTaskSuccess> it = (BaseResultBean<MTaskSuccess>) object;
        if (it.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "NewsFragment", "sendFinish 成功");
            //刷新金币
            AppState.getInstance().addTodayReward(it.getData().getAmount());
            fragment.loadTaskBubble();
            ToastUtils.showShort("成功完成任务，奖励已发放");
        } else {
            Logger2.log(Log.VERBOSE, "NewsFragment", "sendFinish 失败");
            ToastUtils.showShort(it.getMsg());
        }
    }
    @Override public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "NewsFragment", "sendFinish 失败");
    }
    public TaskFinishCallback(NewsFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }
}
