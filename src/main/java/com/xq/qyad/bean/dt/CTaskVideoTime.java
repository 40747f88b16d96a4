package com.xq.qyad.bean.dt;

/** Request that reports how many videos of a timed task were watched. */
public class CTaskVideoTime {
    /**
     * id names the timed task; num counts the videos watched, not the coins paid.
     */
    private long id;
    private int num;

    public CTaskVideoTime(long id, int num) {
        // Only the constructor sets the values, so build a new request for each report.
        this.id = id;
        this.num = num;
    }
}
