package com.xq.qyad.bean.home;

/** Request of a withdrawal of the chosen cash option. */
public class CTxBean {
    /**
     * cash_id must be one of the cash_id values in MTXData.Cash.
     */
    private int cash_id;

    public CTxBean(int cash_id) {
        this.cash_id = cash_id;
    }
}
