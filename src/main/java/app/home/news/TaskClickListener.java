/*
 * Click handler for one task row. A completed task only gets a toast, a task with status 3 submits
 * its award request, and a task with sy_time above zero is ignored. Any other task is routed by
 * its scene code to an activity launcher, a tab switch or a method on the fragment. The task and
 * fragment are fixed at construction, so the handler acts on the task as it was when the row was
 * bound.
 */
package app.home.news;

import android.content.Context;
import android.view.View;

import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.task.MTaskItem;

import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.util.AppUtils;
import app.data.ToastUtils;

public final class TaskClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    public final MTaskItem task;
    @Override public final void onClick(View view) {
        // The status checks come before the sy_time check, so a task with status 4 or 3 is handled
        // even while sy_time is positive.
        if (task.getTask_status() == 4) {
            ToastUtils.showShort("任务已完成");
            return;
        } else if (task.getTask_status() == 3) {
            long id = task.getId();
            Context context = RetrofitClient.appContext;
            ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.sendTaskAward(fragment.createRequestBody(new CTaskRewardLogid(id, 4))), new TaskFinishCallback(fragment));
            return;
        }
        // Any positive sy_time returns silently, with no toast.
        if (task.getSy_time() > 0) {
            return;
        }
        // Scene codes not listed here, such as 4 or 12, match no case, so the click does nothing.
        switch (task.getScene()) {
            case 1:
                AppUtils.startZpAdActivity(fragment.getContext(), task.getId());
                break;
            case 2:
                AppUtils.startDatiAdActivity(fragment.getContext(), task.getId());
                break;
            case 3:
                AppUtils.startCcyAdActivity(fragment.getContext(), task.getId());
                break;
            case 6:
                AppUtils.startSignAdActivity(fragment.getContext());
                break;
            case 7:
                fragment.switchToTab(0);
                break;
            case 8:
                fragment.tryClaimTask(task);
                break;
            case 9:
                AppUtils.startLahuoDialogActivity(fragment.getContext(), task.getLogid(), task.getPackagename(), String.valueOf(task.getAmount()), String.valueOf(task.getTxq_num()));
                break;
            case 10:
                fragment.setGuideVisible(true);
                ToastUtils.showShort("点击任意一篇资讯，开始完成任务");
                break;
            case 11:
                AppUtils.startMainTab1(fragment.getContext());
                break;
            case 13:
                fragment.startRedRain();
                break;
            case 14:
                AppUtils.startZixunActivity(fragment.getContext(), task.getId(), task.getTimes(), task.getVtimes(), task.getJg_time());
                break;
            case 15:
                AppUtils.startKanzhuanActivity(fragment.getContext(), task.getId());
                break;
            case 17:
                AppUtils.startZixunVideoCountActivity(fragment.getContext(), task.getId(), task.getTimes(), task.getVtimes(), task.getJg_time());
                break;
            case 18:
                AppUtils.startZixunVideoTimeActivity(fragment.getContext(), task.getId(), task.getTimes(), task.getVtimes(), task.getJg_time());
                break;
        }
    }
    public TaskClickListener(NewsFragment fragment, MTaskItem task) {
        this.fragment = fragment;
        this.task = task;
    }
}
