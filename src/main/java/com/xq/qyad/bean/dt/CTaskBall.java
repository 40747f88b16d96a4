package com.xq.qyad.bean.dt;

/** Request of a float ball (reading reward ball) by its id, with the eCPM of a video where there is one. */
public class CTaskBall {
    private int id;
    /**
     * Null where there was no video.
     */
    private String ecpm;

    public CTaskBall(int id, String ecpm) {
        this.id = id;
        this.ecpm = ecpm;
    }
}
