package com.xq.qyad.bean.dt;

/** Request of a watch-to-earn task's reward by task id, with the eCPM of a video where there is one. */
public class CTaskReward {
    private long id;
    /**
     * Null where there was no video.
     */
    private String ecpm;

    public CTaskReward(long id, String ecpm) {
        this.id = id;
        this.ecpm = ecpm;
    }
}
