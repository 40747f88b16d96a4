package com.xq.qyad.bean;

/** Login request: the encoded WeChat profile in {@code data}. */
public class CWxLogin {
    /**
     * Sent as given; the caller does the encoding.
     */
    private String data;

    public CWxLogin(String data) {
        this.data = data;
    }
}
