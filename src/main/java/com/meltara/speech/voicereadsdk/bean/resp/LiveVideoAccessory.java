package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/** The goods list shown beside a live video. */
public class LiveVideoAccessory extends JsonParcelable {
    private String title;
    private List<LiveVideoGood> accessoryList;

    public String getTitle() {
        return title;
    }

    public List<LiveVideoGood> getAccessoryList() {
        return accessoryList;
    }

    /**
     * Android finds this field by the name CREATOR. It rebuilds the bean from the JSON string that
     * JsonParcelable wrote.
     */
    public static final Creator<LiveVideoAccessory> CREATOR = creator(LiveVideoAccessory.class);
}
