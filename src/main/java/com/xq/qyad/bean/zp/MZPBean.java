package com.xq.qyad.bean.zp;

/** The lottery wheel's index: draws left today. */
public class MZPBean {
    /**
     * cdnum reads as 0 when missing, which is the same as no draws left.
     */
    private int cdnum;

    public int getCdnum() {
        return cdnum;
    }
}
