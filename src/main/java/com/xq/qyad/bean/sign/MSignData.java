package com.xq.qyad.bean.sign;

import java.util.List;

/** Sign-in info: the user's streak with the seven days, and the streak tasks. */
public class MSignData {
    /**
     * sign and task_list may be null if the reply leaves them out.
     */
    private Sign sign;
    private List<TaskListItem> task_list;

    public Sign getSign() {
        return sign;
    }

    public List<TaskListItem> getTask_list() {
        return task_list;
    }

    /** The user's sign state and the seven days. */
    public static class Sign {
        /**
         * info holds the seven days in the order the server sends them.
         */
        private User user;
        private List<Info> info;

        public User getUser() {
            return user;
        }

        public List<Info> getInfo() {
            return info;
        }
    }

    /** Whether today is signed, the whole streak and the streak within the seven days. */
    public static class User {
        /**
         * isSignToday is an int flag. isSignDays is the whole streak, and sevenSignDays is the
         * part of it within the current seven days.
         */
        private int isSignToday;
        private int isSignDays;
        private int sevenSignDays;

        public int getIsSignToday() {
            return isSignToday;
        }

        public int getIsSignDays() {
            return isSignDays;
        }

        public int getSevenSignDays() {
            return sevenSignDays;
        }
    }

    /** One of the seven days: its id, kind (3 is cash) and reward. */
    public static class Info {
        /**
         * type 3 marks a cash day. act_min_amount is text to show as given.
         */
        private int id;
        private int type;
        /**
         * is_ecpm is an int flag.
         */
        private int is_ecpm;
        private String act_min_amount;
        private String right_icon;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getIs_ecpm() {
            return is_ecpm;
        }

        public String getAct_min_amount() {
            return act_min_amount;
        }

        public String getRight_icon() {
            return right_icon;
        }
    }

    /** A streak task: num days to sign, state 0 open, 1 claimable, 2 claimed. */
    public static class TaskListItem {
        /**
         * num is the number of signed days the task asks for, and state tells which of the three
         * steps it is at.
         */
        private int id;
        private String name;
        private String desc;
        private int num;
        private int vtimes;
        private int state;
        /**
         * video_num is how many of total_video_num videos have been watched; is_view_video is an
         * int flag.
         */
        private int is_view_video;
        private int video_num;
        private int total_video_num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getNum() {
            return num;
        }

        public int getVtimes() {
            return vtimes;
        }

        public int getState() {
            return state;
        }

        public int getIs_view_video() {
            return is_view_video;
        }

        public int getVideo_num() {
            return video_num;
        }

        public int getTotal_video_num() {
            return total_video_num;
        }
    }
}
