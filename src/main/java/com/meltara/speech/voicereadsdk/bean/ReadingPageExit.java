package com.meltara.speech.voicereadsdk.bean;

import java.io.Serializable;

/** Texts of the dialog shown when a new user leaves the reading page. */
public class ReadingPageExit implements Serializable {
    /**
     * No serialVersionUID is declared, so adding or changing a field changes the computed one and
     * older serialized copies stop reading.
     */
    public String title;
    public String defaultReward;
    public String content;
    public String tip;
    public String button;
    public String cancelButton;
}
