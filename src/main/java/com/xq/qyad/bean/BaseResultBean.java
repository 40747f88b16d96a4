package com.xq.qyad.bean;

/** Reply envelope of the app's API: status 1 is success, msg tells why not, data is the payload. */
public class BaseResultBean<T> {
    private int status;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Any other status counts as failure, including 0 when the reply has no status.
     */
    public boolean doesSuccess() {
        return status == 1;
    }
}
