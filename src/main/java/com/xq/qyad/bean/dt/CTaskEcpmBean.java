package com.xq.qyad.bean.dt;

/** Request of a reward that only carries the eCPM of the video watched. */
public class CTaskEcpmBean {
    private String ecpm;

    public CTaskEcpmBean(String ecpm) {
        this.ecpm = ecpm;
    }
}
