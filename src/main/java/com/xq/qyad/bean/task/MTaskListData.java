package com.xq.qyad.bean.task;

import com.xq.qyad.bean.sign.MSignData;

import java.util.List;

/** The task centre: sign-in days, the daily tasks and the seven-day challenge. */
public class MTaskListData {
    /**
     * signs reuses MSignData.Sign, so the seven days look the same as on the sign page.
     */
    private MSignData.Sign signs;
    private TaskList task_list;
    private AwardTask award_task;

    public MSignData.Sign getSigns() {
        return signs;
    }

    public TaskList getTask_list() {
        return task_list;
    }

    public AwardTask getAward_task() {
        return award_task;
    }

    /** The task lists by kind. */
    public static class TaskList {
        /**
         * daily may be null when there are no daily tasks.
         */
        private List<MTaskItem> daily;

        public List<MTaskItem> getDaily() {
            return daily;
        }
    }

    /** The seven-day withdrawal challenge: status 1 running, 2 failed, 3 claimable, 4 claimed. */
    public static class AwardTask {
        /**
         * user_task_id is what CTaskAward sends to claim the award.
         */
        private long user_task_id;
        private int status;
        /**
         * success_count counts the days of log_list that were withdrawn.
         */
        private int success_count;
        private List<LogItem> log_list;

        public long getUser_task_id() {
            return user_task_id;
        }

        public int getStatus() {
            return status;
        }

        public int getSuccess_count() {
            return success_count;
        }

        public List<LogItem> getLog_list() {
            return log_list;
        }
    }

    /** One day of the challenge; sign_status 2 is withdrawn. */
    public static class LogItem {
        /**
         * Only sign_status 2 counts as a withdrawn day.
         */
        private int sign_status;

        public int getSign_status() {
            return sign_status;
        }
    }
}
