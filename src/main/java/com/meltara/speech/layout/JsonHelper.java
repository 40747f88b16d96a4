package com.meltara.speech.layout;

import com.google.gson.Gson;

/** The Gson that the voice-ad web bridge uses to read and write its JSON. */
public class JsonHelper {
    /**
     * One instance is shared, since a Gson can be used from several threads at once.
     */
    public static final Gson gson = new Gson();
}
