package com.xq.qyad.bean.dt;

/** Reply of a task award: coins and cash vouchers paid. */
public class MTaskSuccess {
    /**
     * Both counts are long. A field missing from the reply reads as 0.
     */
    private long amount;
    private long txq_num;

    public long getAmount() {
        return amount;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
