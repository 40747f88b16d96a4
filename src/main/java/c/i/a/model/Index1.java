/*
 * Mutable holder for a single public int index, implementing VoiceListener.
 */
package c.i.a.model;

import app.callback.VoiceListener;

public class Index1 implements VoiceListener {

    public int index;

}
