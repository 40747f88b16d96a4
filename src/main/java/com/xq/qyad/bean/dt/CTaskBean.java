package com.xq.qyad.bean.dt;

/** Request that completes a task after its video, with the video's eCPM. */
public class CTaskBean {
    private long id;
    private String ecpm;

    public CTaskBean(long id, String ecpm) {
        this.id = id;
        this.ecpm = ecpm;
    }
}
