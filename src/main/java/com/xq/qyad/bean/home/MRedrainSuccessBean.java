package com.xq.qyad.bean.home;

/** Reply of a red rain round: coins and vouchers paid and rounds left. */
public class MRedrainSuccessBean {
    /**
     * sy_num is the rounds left after this one.
     */
    private long award;
    private long txq_num;
    private int sy_num;

    public long getAward() {
        return award;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public int getSy_num() {
        return sy_num;
    }
}
