/*
 * Click handler for one reward card in the sign-in task list. It only acts on items whose state is
 * 1. Items that need videos either warn that too few have been watched or open a video overlay
 * marked with this day, and all other items are submitted directly.
 */
package app.sign.listener;

import android.view.View;

import app.data.ToastUtils;

import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.sign.SignAdActivity;

public final class TaskItemClickListener implements View.OnClickListener {
    public final SignAdActivity.SignTaskAdapter presenter;
    public final MSignData.TaskListItem taskItem;

    public TaskItemClickListener(SignAdActivity.SignTaskAdapter presenter, MSignData.TaskListItem taskItem) {
        this.presenter = presenter;
        this.taskItem = taskItem;
    }

    @Override
    public final void onClick(View _view) {
        SignAdActivity.SignTaskAdapter p = presenter;
        SignAdActivity.TaskActionListener listener = p.itemListener;
        if (listener != null) {
            int id = taskItem.getId();
            // The adapter's listener must be a SignActivityHolder for this cast to succeed.
            SignAdActivity activity = ((SignActivityHolder) listener).activity;
            if (taskItem.getState() == 1) {
                if (taskItem.getIs_view_video() == 1) {
                    // For example, video_num 3 with total_video_num 2 shows the warning, while a
                    // total of 3 or more sets the pending day and opens the overlay with code 21.
                    if (taskItem.getTotal_video_num() < taskItem.getVideo_num()) {
                        ToastUtils.showLong("累计看视频次数不足，请再看视频后尝试拆开！");
                    } else {
                        activity.pendingAdReward = true;
                        activity.pendingDay = id;
                        activity.showRewardOverlay("视频红包", "看完视频", "即可直接到账", 21);
                    }
                } else {
                    activity.submitSignReward(id);
                }
            }
        }
    }
}
