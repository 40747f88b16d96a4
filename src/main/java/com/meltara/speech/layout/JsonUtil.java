package com.meltara.speech.layout;

import com.google.gson.Gson;

/** The Gson that the voice-ad repositories use to put request data into JSON. */
public class JsonUtil {
    /**
     * The same instance as JsonHelper.gson, so requests and the bridge read and write JSON alike.
     */
    public static final Gson gson = JsonHelper.gson;
}
