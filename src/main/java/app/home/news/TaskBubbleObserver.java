/*
 * Redraws NewsFragment's task bubbles and extra-task panel each time the task-bubble LiveData
 * changes. It reads both lists from fragment.viewModel.taskBubble. Each animated bubble slot is
 * filled from the task at the same index, and the longest remaining time is kept in taskIndex. A
 * TaskCountdownTimer for that many seconds starts unless one is already running. The first
 * index_list entry then fills tabsLayout, or the layout is hidden when that list is empty.
 */
package app.home.news;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;

import com.xy.ldzjjs.R;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskItem;

import java.util.List;

import com.bumptech.glide.Glide;

public final class TaskBubbleObserver implements Observer {
    public final NewsFragment fragment;

    public TaskBubbleObserver(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
// 更新气泡、气泡时间
        MTaskBubbleData data = (MTaskBubbleData) t;
        // Reset so that taskIndex holds the maximum over this update only.
        fragment.taskIndex = 0;
// setData(数据 && 唤醒动画)
        List<MTaskItem> taskList = fragment.viewModel.taskBubble.getValue().getTask_list();
        int len = taskList.size();
        // The loop runs over slots, not tasks. Tasks beyond the slot count are not shown, and
        // slots beyond the task count are made INVISIBLE, which keeps their space.
        for (int i = 0; i < fragment.animatedLayouts.size(); i++) {
            if (len > i) {
                MTaskItem item = taskList.get(i);
                // A zero or negative amount is shown as "?".
                if (item.getAmount() > 0) {
                    fragment.pointNums.get(i).setText(String.valueOf(item.getAmount()));
                } else {
                    fragment.pointNums.get(i).setText("?");
                }
                if (item.getSy_time() > 0) {
                    fragment.pointTimes.get(i).setText(item.getSy_time() + "S");
                    // Keeps the maximum; for example, sy_time values 5, 12 and 8 leave taskIndex
                    // at 12.
                    fragment.taskIndex = fragment.taskIndex < item.getSy_time() ? item.getSy_time() : fragment.taskIndex;
                } else {
                    fragment.pointTimes.get(i).setText("点击领取");
                }
                // Clearing first restarts the point animation from its beginning on every update.
                fragment.animatedLayouts.get(i).clearAnimation();
                fragment.animatedLayouts.get(i).setVisibility(View.VISIBLE);
                Animation anim2 = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.qy_anim_point);
                fragment.animatedLayouts.get(i).startAnimation(anim2);
            } else {
                fragment.animatedLayouts.get(i).clearAnimation();
                fragment.animatedLayouts.get(i).setVisibility(View.INVISIBLE);
            }
        }
// 通知计时器
        if (fragment.taskIndex > 0) {
            // For example, taskIndex 12 gives a 12000 ms timer that ticks every 1000 ms.
            int time = fragment.taskIndex * 1000;
            // While timerRunning is true, a later update does not replace the running timer.
            if (!fragment.timerRunning) {
                fragment.timerRunning = true;
                fragment.redrainTimer = new TaskCountdownTimer(fragment, time, 1000);
                fragment.redrainTimer.start();
            }
        }
// 更新任务布局
        List<MTaskItem> list = null;
        list = fragment.viewModel.taskBubble.getValue().getIndex_list();
        // A null or empty index_list hides the panel.
        if (list == null || list.size() == 0) {
            fragment.binding.tabsLayout.setVisibility(View.GONE);
        } else {
            MTaskItem item = list.get(0);
            Glide.with(fragment.getContext()).load(item.getIcon()).into(fragment.binding.viewPagerIcon);
            fragment.binding.extraTitle1.setText(item.getTitle());
            fragment.binding.extraTitle2.setText("额外赠送：");
            fragment.binding.extraSubtitle.setText(item.getShow_amount());
            fragment.binding.extraSubtitle2.setText("进度：" + item.getVtimes() + "/" + item.getTimes());
            // Status 4 shows "completed" with the undo background. Status 3 shows "claim", and any
            // other status shows "not reached", both with the do background.
            if (item.getTask_status() == 4) {
                fragment.binding.promoTag.setText("已完成");
                fragment.binding.promoTag.setBackgroundResource(R.drawable.dw_home_btn_undo);
            } else {
                fragment.binding.promoTag.setText(item.getTask_status() == 3 ? "领取" : "未达标");
                fragment.binding.promoTag.setBackgroundResource(R.drawable.dw_home_btn_do);
            }
            // A fresh listener is bound to this update's first item each time.
            fragment.binding.promoTag.setOnClickListener(new TaskClickListener(fragment, item));
            fragment.binding.tabsLayout.setVisibility(View.VISIBLE);
        }
    }
}
