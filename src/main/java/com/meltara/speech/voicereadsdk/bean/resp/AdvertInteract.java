package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** Interact task of an ad: keyword groups the page must show. */
public class AdvertInteract implements Serializable {
    private List<Interact> interacts;

    public List<Interact> getInteracts() {
        return interacts;
    }

    /** One interact step with its keywords. */
    public static class Interact implements Serializable {
        private List<String> keywords;

        public List<String> getKeywords() {
            return keywords;
        }
    }
}
