package com.xq.qyad.bean.home;

/** The user's centre: coins today and in all, cash vouchers, phone fragments, cash and status. */
public class MMyCenter {
    /**
     * The amounts shown as text come as strings. The counts txq_num and fragment are longs.
     */
    private String todaycoin;
    private String credits;
    private String money;
    private String welfare;
    private long txq_num;
    private long fragment;

    public String getTodaycoin() {
        return todaycoin;
    }

    public String getCredits() {
        return credits;
    }

    public String getMoney() {
        return money;
    }

    public String getWelfare() {
        return welfare;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public long getFragment() {
        return fragment;
    }
}
