package com.xq.qyad.bean.task;

/** Report of a reward video that failed to load or show. */
public class CAdreportError {
    /**
     * msg is the short error and detail the longer text. type goes unchanged.
     */
    private String msg;
    private int type;
    private String detail;

    public CAdreportError(String msg, int type, String detail) {
        this.msg = msg;
        this.type = type;
        this.detail = detail;
    }
}
