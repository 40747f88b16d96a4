package com.xq.qyad.bean.Fenretro;

/** State of the user's cash red packet: money gathered of cash_money, openings left and time left. */
public class MFenretroIndexBean {
    private long money;
    private long cash_money;
    /**
     * Has a setter only, so it can be filled in and sent back but not read here.
     */
    private long current_money;
    private int can_do_num;
    private long sy_time;

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getCash_money() {
        return cash_money;
    }

    public void setCurrent_money(long current_money) {
        this.current_money = current_money;
    }

    public int getCan_do_num() {
        return can_do_num;
    }

    /**
     * These setters let values from a later reply, such as MFenretroSuccessBean, be copied in
     * without fetching this state again.
     */
    public void setCan_do_num(int can_do_num) {
        this.can_do_num = can_do_num;
    }

    public long getSy_time() {
        return sy_time;
    }

    public void setSy_time(long sy_time) {
        this.sy_time = sy_time;
    }
}
