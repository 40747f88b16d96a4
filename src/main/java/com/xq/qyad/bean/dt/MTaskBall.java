package com.xq.qyad.bean.dt;

/** A reading reward ball: what it paid and its reading cycle. */
public class MTaskBall {
    /**
     * credit counts in the unit that credit_type names.
     */
    private int credit;
    private int credit_type;
    /**
     * cycle_read_num counts progress within the current cycle. MainActivity keeps the latest ball
     * in pendingBall.
     */
    private int cycle;
    private int cycle_read_num;

    public int getCredit() {
        return credit;
    }

    public int getCredit_type() {
        return credit_type;
    }

    public int getCycle() {
        return cycle;
    }

    public int getCycle_read_num() {
        return cycle_read_num;
    }
}
