package com.xq.qyad.bean.tx;

import java.util.ArrayList;

/** Withdrawal news lines shown in turn. */
public class MTXTips {
    /**
     * list is an ArrayList so the lines can be shown in turn by index.
     */
    private ArrayList<MTXTipBean> list;

    public ArrayList<MTXTipBean> getList() {
        return list;
    }

    /** One news line: who withdrew what. */
    public static class MTXTipBean {
        /**
         * nickname and title are shown as they are given.
         */
        private String nickname;
        private String title;

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }
    }
}
