package com.xq.qyad.bean.task;

/** Reply of the new user's award: the coins and vouchers paid. */
public class MXinshowAward {
    /**
     * Both counts read as 0 when the reply leaves them out.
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
