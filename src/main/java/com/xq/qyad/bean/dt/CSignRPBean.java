package com.xq.qyad.bean.dt;

/** Request of the cash reward of a signed day. */
public class CSignRPBean {
    /**
     * Sent as given; no range check here.
     */
    private int day;

    public CSignRPBean(int day) {
        this.day = day;
    }
}
