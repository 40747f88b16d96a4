package com.xq.qyad.bean.dt;

/** Reply of a signed day's cash reward. */
public class MSignRPBean {
    /**
     * money is kept as text and shown just as the server sends it.
     */
    private String money;

    public String getMoney() {
        return money;
    }
}
