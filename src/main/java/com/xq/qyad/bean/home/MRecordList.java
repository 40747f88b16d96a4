package com.xq.qyad.bean.home;

import java.util.List;

/** One page of the user's records (coins, vouchers, withdrawals or phone fragments), newest first. */
public class MRecordList {
    private List<Record> list;
    private int has_more;

    public List<Record> getList() {
        return list;
    }

    /**
     * Only 1 counts as more, so a missing has_more (0) ends the paging.
     */
    public boolean hasMore() {
        return has_more == 1;
    }

    /** One record line: what it was for, when, and the amount (signed, as the server words it). */
    public static class Record {
        private String title;
        private String time;
        /**
         * num is kept as text with its sign, for example "+100" or "-100".
         */
        private String num;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getNum() {
            return num;
        }
    }
}
