package com.xq.qyad.bean.task;

/** Reply of a video reward: coins and cash vouchers paid. */
public class MAdSuccess {
    /**
     * Both are longs that read as 0 when missing from the reply.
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
