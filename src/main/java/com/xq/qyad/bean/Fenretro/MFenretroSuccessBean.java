package com.xq.qyad.bean.Fenretro;

/** Reply of opening the cash red packet once more: the new totals and the award text. */
public class MFenretroSuccessBean {
    private long money;
    private long current_money;
    private int can_do_num;
    private long sy_time;
    /**
     * Text, unlike the numeric totals; shown as given.
     */
    private String award;

    public long getMoney() {
        return money;
    }

    public long getCurrent_money() {
        return current_money;
    }

    public int getCan_do_num() {
        return can_do_num;
    }

    public long getSy_time() {
        return sy_time;
    }

    public String getAward() {
        return award;
    }
}
