/*
 * Handles the task-list response that TaskFragment.loadTaskInfo requests and writes it into that
 * fragment's shared state and views. On success it stores the data, records which daily tasks
 * still have time left and the largest such time, then fills the seven sign-in cells, the sign
 * button, the task list adapter and the award-task row, and finally starts a countdown if none is
 * running. Both success and error paths end by stopping the pull-to-refresh spinner.
 */
package app.task.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.ads.ui.LoadingFragment;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.task.MTaskListData;
import com.xy.ldzjjs.R;

/**
 * Inner-class observer of LoadingFragment, so each instance is tied to the fragment it updates.
 */
public class TaskInfoCallback extends LoadingFragment.LoadingFragmentObserver {

    public final TaskFragment fragment;

    /**
     * The qualified super call supplies the given fragment as the enclosing LoadingFragment
     * instance that the inner superclass needs.
     */
    public TaskInfoCallback(TaskFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object o) {

        // The cast assumes the request was the task-list call; doesSuccess decides between filling
        // the screen and only logging.
        BaseResultBean<MTaskListData> base = (BaseResultBean<MTaskListData>) o;
        if (base.doesSuccess()) {
            fragment.pendingTaskIndexes.clear();
            fragment.taskListData = base.getData();
            Logger2.log(Log.VERBOSE, "TaskFragment", "getTaskInfo 成功");
            // Positions with sy_time above zero are stored; maxRemainTime only ever rises, so with
            // remaining times 10, 0 and 30 it ends at 30 or at any larger value kept from an
            // earlier load.
            for (int i = 0; i < fragment.taskListData.getTask_list().getDaily().size(); i++) {
                MTaskItem taskInfo = fragment.taskListData.getTask_list().getDaily().get(i);
                if (taskInfo.getSy_time() > 0) {
                    fragment.pendingTaskIndexes.add(i);
                    fragment.maxRemainTime = fragment.maxRemainTime < taskInfo.getSy_time() ? taskInfo.getSy_time() : fragment.maxRemainTime;
                }
            }
            // At most seven sign cells exist, so ten sign entries fill seven cells while three
            // entries fill three and leave the rest as they were.
            int num = fragment.taskListData.getSigns().getInfo().size();
            if (num > 7) {
                num = 7;
            }
            int can = fragment.taskListData.getSigns().getUser().getIsSignDays();
            int show = fragment.taskListData.getSigns().getUser().getSevenSignDays();
            // With 20 signed days the text asks for 365 minus 20, that is 345, more days.
            fragment.binding.subText.setText("还需连续签到" + (365 - can) + "天，直接到账");
            for (int i = 0; i < num; i++) {

                MSignData.Info info = fragment.taskListData.getSigns().getInfo().get(i);
                int type = info.getType();
                // Cells before the count of signed days in this seven-day run get the done look;
                // later cells show their day number and an optional corner label.
                if (i < show) {
                    if (type == 3) {
                        fragment.daySignViews.get(i).day.setBackgroundResource(R.mipmap.icon_txj_do);
                    } else if (info.getIs_ecpm() == 1) {
                        fragment.daySignViews.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                    } else {
                        fragment.daySignViews.get(i).day.setBackgroundResource(R.mipmap.ic_tx_icon_do);
                    }
                    fragment.daySignViews.get(i).dayStatusDo.setVisibility(View.VISIBLE);
                    fragment.daySignViews.get(i).dayStatus.setVisibility(View.INVISIBLE);
                    fragment.daySignViews.get(i).desc.setVisibility(View.INVISIBLE);
                    fragment.daySignViews.get(i).count.setTextColor(fragment.getResources().getColor(R.color.color_sign_do));
                } else {
                    if (type == 3) {
                        fragment.daySignViews.get(i).day.setBackgroundResource(R.mipmap.icon_txj);
                    } else if (info.getIs_ecpm() == 1) {
                        fragment.daySignViews.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_un);
                    } else {
                        fragment.daySignViews.get(i).day.setBackgroundResource(R.mipmap.ic_tx_icon_un);
                    }
                    fragment.daySignViews.get(i).dayStatusDo.setVisibility(View.INVISIBLE);
                    fragment.daySignViews.get(i).dayStatus.setVisibility(View.VISIBLE);
                    fragment.daySignViews.get(i).dayStatus.setText((i + 1) + "天");
                    fragment.daySignViews.get(i).count.setTextColor(fragment.getResources().getColor(R.color.color_sign_undo));
                    if (TextUtils.isEmpty(info.getRight_icon())) {
                        fragment.daySignViews.get(i).desc.setVisibility(View.INVISIBLE);
                    } else {
                        fragment.daySignViews.get(i).desc.setText(info.getRight_icon());
                        // The seventh cell, index 6, uses its own corner background; the others
                        // share the normal one.
                        if (i == 6) {
                            fragment.daySignViews.get(i).desc.setBackgroundResource(R.mipmap.ic_sign_bg_more);
                        } else {
                            fragment.daySignViews.get(i).desc.setBackgroundResource(R.mipmap.ic_sign_bg_normal);
                        }
                        fragment.daySignViews.get(i).desc.setVisibility(View.VISIBLE);
                    }
                }
                // Voucher days (type 3) and ecpm days hide the amount; all other days show the
                // minimum amount.
                if (info.getType() == 3 || info.getIs_ecpm() == 1) {
                    fragment.daySignViews.get(i).count.setVisibility(View.GONE);
                } else {
                    fragment.daySignViews.get(i).count.setText(info.getAct_min_amount());
                    fragment.daySignViews.get(i).count.setVisibility(View.VISIBLE);
                }
            }

            if (fragment.taskListData.getSigns().getUser().getIsSignToday() == 1) {
                fragment.binding.bottomText.setText("明天继续");
                fragment.binding.bottomText.setBackgroundResource(R.drawable.dw_home_btn_undo);
            } else {
                fragment.binding.bottomText.setText("去签到");
                fragment.binding.bottomText.setBackgroundResource(R.drawable.dw_home_btn_do);
            }
            fragment.binding.contentLayout.setVisibility(View.VISIBLE);
            // The first success creates the adapter and attaches it; later ones swap its list and
            // rebind all rows.
            if (fragment.adapter == null) {
                fragment.adapter = new TaskFragment.TaskAdapter(fragment.taskListData.getTask_list().getDaily(), fragment.getContext(), new TaskCallbackAdapter(fragment));
                fragment.binding.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.tasks = fragment.taskListData.getTask_list().getDaily();
                fragment.adapter.notifyDataSetChanged();
            }
            if (fragment.taskListData.getAward_task() == null) {
                fragment.binding.headerLayout.setVisibility(View.GONE);
            } else {
                fragment.binding.footerText.setText("已完成" + fragment.taskListData.getAward_task().getSuccess_count() + "天");
                // Always seven cells; a missing or shorter log list leaves the remaining days in
                // the not-withdrawn style, and only sign status 2 counts as withdrawn.
                for (int j = 0; j < 7; j++) {
                    fragment.changeDayViews.get(j).dayText.setText("第" + (j + 1) + "天");
                    if (fragment.taskListData.getAward_task().getLog_list() != null && fragment.taskListData.getAward_task().getLog_list().size() > j && fragment.taskListData.getAward_task().getLog_list().get(j).getSign_status() == 2) {
                        fragment.changeDayViews.get(j).dayText.setTextColor(fragment.getContext().getResources().getColor(R.color.color_normal));
                        fragment.changeDayViews.get(j).statusText.setTextColor(fragment.getContext().getResources().getColor(R.color.color_normal));
                        fragment.changeDayViews.get(j).iconTv.setTextColor(fragment.getContext().getResources().getColor(R.color.color_normal));
                        fragment.changeDayViews.get(j).statusText.setText("已提");
                        fragment.changeDayViews.get(j).iconTv.setText(R.string.icon_task_do);
                    } else {
                        fragment.changeDayViews.get(j).dayText.setTextColor(fragment.getContext().getResources().getColor(R.color.c_normal));
                        fragment.changeDayViews.get(j).statusText.setTextColor(fragment.getContext().getResources().getColor(R.color.c_normal));
                        fragment.changeDayViews.get(j).iconTv.setTextColor(fragment.getContext().getResources().getColor(R.color.color_task_un));
                        fragment.changeDayViews.get(j).statusText.setText("未提");
                        fragment.changeDayViews.get(j).iconTv.setText(R.string.icon_task_un);
                    }
                }
                // Status 1 and any unknown value share the info image; 3 and 4 also change the
                // divider background.
                if (fragment.taskListData.getAward_task().getStatus() == 1) {
                    fragment.binding.iconImage.setBackgroundResource(R.mipmap.ic_task_change_info);
                } else if (fragment.taskListData.getAward_task().getStatus() == 2) {
                    fragment.binding.iconImage.setBackgroundResource(R.mipmap.ic_task_change_fail);
                } else if (fragment.taskListData.getAward_task().getStatus() == 3) {
                    fragment.binding.divider.setBackgroundResource(R.drawable.dw_task_seven_success_bg);
                    fragment.binding.iconImage.setBackgroundResource(R.mipmap.ic_task_change_get);
                } else if (fragment.taskListData.getAward_task().getStatus() == 4) {
                    fragment.binding.divider.setBackgroundResource(R.drawable.dw_task_seven_get_bg);
                    fragment.binding.iconImage.setBackgroundResource(R.mipmap.ic_task_change_success);
                } else {
                    fragment.binding.iconImage.setBackgroundResource(R.mipmap.ic_task_change_info);
                }
                fragment.binding.headerLayout.setVisibility(View.VISIBLE);
                fragment.binding.iconImage.setOnClickListener(new AwardClickListener(fragment));
                fragment.binding.weekLayout.setOnClickListener(new ShareClickListener(fragment));
            }
            // Seconds to milliseconds: a maxRemainTime of 30 gives a 30000 ms countdown ticking
            // every 1000 ms.
            long totalTime = fragment.maxRemainTime * 1000;

            // A new timer starts only when none is running; onPause clears the flag so the next
            // load after a pause can start one.
            if (!fragment.isTimerRunning) {
                fragment.isTimerRunning = true;
                fragment.countDownTimer = new TaskSyncTimer(fragment, totalTime, 1000);
                fragment.countDownTimer.start();
            }
        } else {
            Logger2.log(Log.VERBOSE, "TaskFragment", "getTaskInfo 失败");
        }
        // Runs after both outcomes so a pull-to-refresh never stays spinning.
        if (fragment.binding.refreshLayout.isRefreshing()) {
            fragment.binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Lets the base observer handle the error first, then logs and stops the refresh spinner as
     * the success path does.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "TaskFragment", "getTaskInfo 失败");
        if (fragment.binding.refreshLayout.isRefreshing()) {
            fragment.binding.refreshLayout.setRefreshing(false);
        }
    }
}
