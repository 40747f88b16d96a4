package com.xq.qyad.bean.task;

/** Reply of a double award: coins and cash vouchers paid again. */
public class MAdDoubleSuccess {
    /**
     * These are the amounts paid again on top of the first award, not the totals.
     */
    private long award;
    private long txq_num;

    public long getAward() {
        return award;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
