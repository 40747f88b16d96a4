package com.xq.qyad.bean;

/** Reply of the login call, read for its status (1 is success) and message. */
public class BaseResponse {
    /**
     * Compared with 1 by callers; unlike BaseResultBean there is no helper.
     */
    public int status;
    public String msg;
}
