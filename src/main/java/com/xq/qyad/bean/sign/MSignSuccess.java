package com.xq.qyad.bean.sign;

/** Reply of a sign award: its type (1 coins, 3 cash vouchers) and amount. */
public class MSignSuccess {
    /**
     * type tells the unit of amount: 1 for coins, 3 for cash vouchers.
     */
    private int type;
    private long amount;

    public int getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }
}
