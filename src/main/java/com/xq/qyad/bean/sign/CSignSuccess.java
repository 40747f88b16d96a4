package com.xq.qyad.bean.sign;

/** Request of the sign award of a day, with the eCPM of the video watched for it. */
public class CSignSuccess {
    /**
     * ecpm is text, day is the day in the seven that is signed.
     */
    private String ecpm;
    private int day;

    public CSignSuccess(String ecpm, int day) {
        this.ecpm = ecpm;
        this.day = day;
    }
}
