package com.meltara.speech.voicereadsdk.bean;

import android.os.Bundle;

/** A message posted on Senduobus between the voice-ad screens: a name and a few flags. */
public class EventBusEntity {
    public String msg;
    /**
     * Flags live in a Bundle, so getBoolean for a key never put returns false.
     */
    private final Bundle extras = new Bundle();

    public EventBusEntity(String msg) {
        this.msg = msg;
    }

    /**
     * Each call makes a new entity, so flags put on one never reach another.
     */
    public static EventBusEntity createPageClose() {
        return new EventBusEntity("page_is_close");
    }

    public static EventBusEntity createInteractVideoChange() {
        return new EventBusEntity("interact_video_page_change");
    }

    public static EventBusEntity createInteractPageFinish() {
        return new EventBusEntity("interact_page_finish");
    }

    public static EventBusEntity createInteractVideoStatusChange() {
        return new EventBusEntity("interact_video_status_change");
    }

    public static EventBusEntity createCloseVoice() {
        return new EventBusEntity("close_voice");
    }

    public static EventBusEntity createShowWebUi() {
        return new EventBusEntity("show_web_ui");
    }

    public void putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return extras.getBoolean(key);
    }
}
