package com.xq.qyad.bean.home;

/** The red rain's state: rounds left today and the pause between rounds in seconds. */
public class CRedrainBean {
    /**
     * sy_num counts the rounds left today, and cdtime is the pause in seconds.
     */
    private int sy_num;
    private int cdtime;

    public int getSy_num() {
        return sy_num;
    }

    /**
     * sy_num is the only field here that can be changed after parsing.
     */
    public void setSy_num(int sy_num) {
        this.sy_num = sy_num;
    }

    public int getCdtime() {
        return cdtime;
    }
}
