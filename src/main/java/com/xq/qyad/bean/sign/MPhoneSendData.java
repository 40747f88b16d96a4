package com.xq.qyad.bean.sign;

/** Reply of a phone fragment award: coins, vouchers and fragments paid. */
public class MPhoneSendData {
    /**
     * Besides coins and vouchers, the reply brings the challenge state after the award.
     */
    private long award;
    private long txq_num;
    private long fragment_award;
    private boolean can_challenge;
    private int current_challenge_level;

    public long getAward() {
        return award;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public long getFragment_award() {
        return fragment_award;
    }

    /**
     * These two match MPhoneData and can be copied into it.
     */
    public boolean isCan_challenge() {
        return can_challenge;
    }

    public int getCurrent_challenge_level() {
        return current_challenge_level;
    }
}
