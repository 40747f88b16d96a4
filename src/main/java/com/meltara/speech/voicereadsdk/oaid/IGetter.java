package com.meltara.speech.voicereadsdk.oaid;

/** Answer of an OAID lookup. */
public interface IGetter {
    /**
     * OAIDFactory calls this on its own lookup thread, always with a non-empty id.
     */
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
