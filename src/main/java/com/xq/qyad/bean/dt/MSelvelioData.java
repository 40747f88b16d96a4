package com.xq.qyad.bean.dt;

/** Reply of a lottery wheel draw: status 1 is drawn, msg tells why not, cdnum is draws left today. */
public class MSelvelioData {
    /**
     * Any status other than 1 means nothing was drawn; show msg in that case.
     */
    private int status;
    private String msg;
    private int cdnum;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCdnum() {
        return cdnum;
    }
}
