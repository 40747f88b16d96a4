/*
 * Counts down the task bubbles. Each onTick subtracts one from every task's sy_time in the
 * ViewModel's list and rewrites the amount and time labels. The remaining seconds therefore live
 * in the task data itself, which TaskBubbleObserver reads on the next change.
 */
package app.home.news;

import android.os.CountDownTimer;

import com.xq.qyad.bean.task.MTaskItem;

import java.util.List;

// 每秒刷新任务气泡的金额和剩余时间
public class TaskCountdownTimer extends CountDownTimer {
    public final NewsFragment fragment;

    public TaskCountdownTimer(NewsFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        List<MTaskItem> taskList = fragment.viewModel.taskBubble.getValue().getTask_list();
        // pointNums and pointTimes are indexed like the tasks, so there must be at least as many
        // labels as tasks.
        for (int i = 0; i < taskList.size(); i++) {
            MTaskItem item = taskList.get(i);
            if (item.getAmount() > 0) {
                fragment.pointNums.get(i).setText(String.valueOf(item.getAmount()));
            } else {
                fragment.pointNums.get(i).setText("?");
            }
            // Decrements on every tick with no lower bound; zero or below is shown as "click to
            // claim".
            item.setSy_time(item.getSy_time() - 1);
            if (item.getSy_time() > 0) {
                fragment.pointTimes.get(i).setText(item.getSy_time() + "S");
            } else {
                fragment.pointTimes.get(i).setText("点击领取");
            }
        }
    }

    @Override
    public void onFinish() {
    }
}
