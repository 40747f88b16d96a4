package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** One permission that a download ad's app asks for. */
public class AppPermission implements Serializable {
    /**
     * Must stay Serializable because AdvertAppInfo holds a list of these.
     */
    public String name;
    public String desc;
}
