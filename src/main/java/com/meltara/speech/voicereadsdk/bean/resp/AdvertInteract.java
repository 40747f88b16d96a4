package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** Interact task of an ad: keyword groups the page must show. */
public class AdvertInteract implements Serializable {
    /**
     * Interact must stay Serializable and static, or serializing this class fails on the list's
     * elements.
     */
    private List<Interact> interacts;
    /** Draws the user must make for the reward. */
    private int needTimes;

    /**
     * Returns the stored list, not a copy.
     */
    public List<Interact> getInteracts() {
        return interacts;
    }

    public int getNeedTimes() {
        return needTimes;
    }

    /** One interact step with its keywords. */
    public static class Interact implements Serializable {
        /** The lottery page of this step. */
        private String url;
        private List<String> keywords;

        public String getUrl() {
            return url;
        }

        public List<String> getKeywords() {
            return keywords;
        }
    }
}
