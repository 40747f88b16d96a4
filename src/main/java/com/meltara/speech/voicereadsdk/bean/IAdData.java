package com.meltara.speech.voicereadsdk.bean;

/** An ad as the reward dialogs see it. */
public interface IAdData {
    String getAdName();

    String getTagId();
}
