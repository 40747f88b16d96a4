/*
 * Click handler for the award task banner. Unless the award task's status is 3, it opens the
 * activity started by startTixianActivity. At status 3 it posts a claim for that task's
 * user_task_id through the Retrofit client and hands the reply to AwardCallback, which reloads the
 * task list on success.
 */
package app.task.fragment;

import android.content.Context;
import android.view.View;

import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.util.AppUtils;

import com.xq.qyad.bean.task.CTaskAward;

public final class AwardClickListener implements View.OnClickListener {
    public final TaskFragment fragment;

    public AwardClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TaskFragment taskFragment = this.fragment;
        if (taskFragment.taskListData.getAward_task().getStatus() != 3) {
            AppUtils.startTixianActivity(taskFragment.getContext());

        } else {
            Context context = RetrofitClient.appContext;
            RetrofitClient retrofitClient = RetrofitClient.InstanceHolder.instance;
            ApiService apiService = retrofitClient.createService(ApiService.class);
            RetrofitClient.InstanceHolder.instance.subscribeObservable(
                    apiService.getTaskAward(taskFragment.createRequestBody(new CTaskAward(taskFragment.taskListData.getAward_task().getUser_task_id()))),
                    new AwardCallback(taskFragment)
            );
        }
    }
}
