/*
 * Counts down the remaining time of the daily tasks whose indexes are held in the fragment's
 * pendingTaskIndexes, refreshing each affected row. It clears that list when the timer finishes.
 */
package app.task.fragment;

import android.os.CountDownTimer;

import com.xq.qyad.bean.task.MTaskItem;

public class TaskSyncTimer extends CountDownTimer {
    public final TaskFragment fragment;

    public TaskSyncTimer(TaskFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // On every tick each pending item's sy_time drops by one (for example, 30 becomes 29), and
        // only that item's row is rebound.
        for (int i = 0; i < fragment.pendingTaskIndexes.size(); i++) {
            MTaskItem item = fragment.taskListData.getTask_list().getDaily().get(fragment.pendingTaskIndexes.get(i));
            item.setSy_time(item.getSy_time() - 1);
            fragment.adapter.notifyItemChanged(fragment.pendingTaskIndexes.get(i));
        }
    }

    @Override
    public void onFinish() {
        fragment.pendingTaskIndexes.clear();
    }
}
