package com.xq.qyad.bean.task;

/** Request of the seven-day challenge's award. */
public class CTaskAward {
    /**
     * user_task_id comes from MTaskListData.AwardTask.
     */
    private long user_task_id;

    public CTaskAward(long user_task_id) {
        this.user_task_id = user_task_id;
    }
}
