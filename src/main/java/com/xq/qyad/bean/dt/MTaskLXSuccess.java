package com.xq.qyad.bean.dt;

/** Reply of an invited app's reward. */
public class MTaskLXSuccess {
    /**
     * amount is in coins and txq_num is in cash vouchers. Either may be 0.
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
