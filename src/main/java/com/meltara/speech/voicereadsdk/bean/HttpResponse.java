package com.meltara.speech.voicereadsdk.bean;

/** Envelope of every voice-ad API answer: code 200 means success, data holds the payload. */
public class HttpResponse<T> {
    /**
     * Gson fills these fields by name, and any of them missing from the JSON stays 0 or null.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
