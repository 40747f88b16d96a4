package com.xq.qyad.bean.sign;

/** The phone fragments challenge: whether it can be taken today and the level reached. */
public class MPhoneData {
    private boolean can_challenge;
    private int current_challenge_level;

    public boolean isCan_challenge() {
        return can_challenge;
    }

    /**
     * Both fields have setters so that an award reply can update this state.
     */
    public void setCan_challenge(boolean can_challenge) {
        this.can_challenge = can_challenge;
    }

    public int getCurrent_challenge_level() {
        return current_challenge_level;
    }

    public void setCurrent_challenge_level(int current_challenge_level) {
        this.current_challenge_level = current_challenge_level;
    }
}
