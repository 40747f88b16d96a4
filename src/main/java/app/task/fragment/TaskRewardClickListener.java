/*
 * Click handler for one daily task row. A row at status 4 is ignored and a row at status 3 has its
 * reward claimed through FinishTaskCallback. Once the item's sy_time is zero or below, a tap
 * starts the screen or dialog that matches the item's scene, and an item with time left does
 * nothing.
 */
package app.task.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.data.ToastUtils;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.util.AppUtils;

import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.MainActivity;

public final class TaskRewardClickListener implements View.OnClickListener {
    public final TaskFragment.TaskAdapter holder;
    public final int position;

    public TaskRewardClickListener(TaskFragment.TaskAdapter itemView, int i) {
        this.holder = itemView;
        this.position = i;
    }

    @Override
    public final void onClick(View _view) {
        TaskFragment.TaskAdapter h = holder;
        int pos = position;
        if (h.listener != null) {
            // The adapter's listener must be a TaskCallbackAdapter. The stored position indexes
            // the daily list of the fragment's current task data, so a list shorter than that
            // position makes get throw.
            TaskFragment taskFragment = ((TaskCallbackAdapter) h.listener).fragment;
            MTaskItem item = taskFragment.taskListData.getTask_list().getDaily().get(pos);
            // Status 4 returns at once, so taps on a completed row have no effect.
            if (item.getTask_status() == 4) {
                return;
            }
            if (item.getTask_status() == 3) {
                long id = item.getId();
                int scene = item.getScene();
                Context context = RetrofitClient.appContext;
                ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
                // The claim sends the item id together with 4, and the position and scene go to
                // FinishTaskCallback, which handles the reply.
                RetrofitClient.InstanceHolder.instance.subscribeObservable(
                        apiService.sendTaskAward(taskFragment.createRequestBody(new CTaskRewardLogid(id, 4))),
                        new FinishTaskCallback(taskFragment, pos, scene)
                );
            } else if (item.getSy_time() <= 0) {
                int scene = item.getScene();
                // Scenes not listed fall to the empty default and do nothing.
                switch (scene) {
                case 1:
                    AppUtils.startZpAdActivity(taskFragment.getContext(), item.getId());
                    break;    
                case 2:
                    AppUtils.startDatiAdActivity(taskFragment.getContext(), item.getId());
                    break;
                case 3:
                    AppUtils.startCcyAdActivity(taskFragment.getContext(), item.getId());
                    break;
                case 13:
                    taskFragment.startLormeTec();
                    break;
                case 15:
                    AppUtils.startKanzhuanActivity(taskFragment.getContext(), item.getId());
                    break;
                case 14:
                    // Scenes 14, 17 and 18 pass the same item id, times, vtimes and jg_time to
                    // different activities.
                    AppUtils.startZixunActivity(taskFragment.getContext(), item.getId(), item.getTimes(), item.getVtimes(), item.getJg_time());
                    break;
                case 17:
                    AppUtils.startZixunVideoCountActivity(taskFragment.getContext(), item.getId(), item.getTimes(), item.getVtimes(), item.getJg_time());
                    break;
                case 18:
                    AppUtils.startZixunVideoTimeActivity(taskFragment.getContext(), item.getId(), item.getTimes(), item.getVtimes(), item.getJg_time());
                    break;
                // Scene 10 opens MainActivity directly with index 0, while scene 11 goes through
                // AppUtils.startMainTab1.
                case 10:
                    Context context = taskFragment.getContext();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("index", 0);
                    context.startActivity(intent);
                    break;
                case 11:
                    AppUtils.startMainTab1(taskFragment.getContext());
                    break;
                case 8:
                    Fragment fragment = taskFragment;
                    // Scene 8 needs at least times videos watched: times 5 with vtimes 3 shows a
                    // toast asking for 2 more, and only vtimes of 5 or more opens the dialog.
                    if (item.getVtimes() < item.getTimes()) {
                       ToastUtils.showLong("还未解锁，继续看" + (item.getTimes() - item.getVtimes()) + "个视频进行解锁该任务");
                    } else {
                       AppUtils.startLaxinDialogActivity(fragment.getContext(), item.getLogid(), String.valueOf(item.getAmount()), String.valueOf(item.getTxq_num()));
                    }
                    break;
                case 9:
                    AppUtils.startLahuoDialogActivity(taskFragment.getContext(), item.getLogid(), item.getPackagename(), String.valueOf(item.getAmount()), String.valueOf(item.getTxq_num()));
                    break;
                case 6:
                    AppUtils.startSignAdActivity(taskFragment.getContext());
                    break;
                // Scenes 7 and 16 share one reward dialog, which receives the scene and the
                // position.
                case 7:
                case 16:
                    taskFragment.showRewardDialog(scene, pos);
                    break;
                default:}
            }
        }
    }
}
