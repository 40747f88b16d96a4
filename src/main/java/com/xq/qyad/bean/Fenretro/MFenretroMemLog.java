package com.xq.qyad.bean.Fenretro;

/** One help record of the cash red packet: its date and award (in 1/10000 yuan). */
public class MFenretroMemLog {
    private String adddate;
    /**
     * In 1/10000 yuan, so 2500 is 0.25 yuan.
     */
    private long award;

    public String getAdddate() {
        return adddate;
    }

    public long getAward() {
        return award;
    }
}
