/*
 * Observer for the task-list request. The first successful reply creates the list adapter with a
 * TaskResultHolder and attaches it to listView. Later successful replies swap the new task list
 * into the same adapter and refresh it. Failures are only logged.
 */
package app.ui.kanzhuan;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MKanzhuanData;
import com.xq.qyad.ui.kanzhuan.KanzhuanActivity;

/**
 * 任务信息回调
 */
public class TaskInfoCallback extends LoadingActivityBase.LoadingObserver<BaseResultBean<MKanzhuanData>> {

    public final KanzhuanActivity activity;

    public TaskInfoCallback(KanzhuanActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean<MKanzhuanData> bean) {
        if (bean.doesSuccess()) {
            if (activity.adapter == null) {
                // The holder stores this first response.
                activity.adapter = new KanzhuanActivity.KanzhuanAdapter(activity, bean.getData().getTask_list(), new TaskResultHolder(this, bean));
                activity.binding.listView.setAdapter(activity.adapter);
            } else {
                // Later replies replace the adapter's list but not the reply stored in the holder.
                // Row clicks read the adapter's list.
                activity.adapter.items = bean.getData().getTask_list();
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            Logger2.log(Log.VERBOSE, "KanzhuanActivity", "getTaskInfo 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "KanzhuanActivity", "getTaskInfo 失败");
    }

}
