/*
 * Mutable holder for public start and end ints, implementing VoiceListener.
 */
package c.i.a.model;

import app.callback.VoiceListener;

public class Range2 implements VoiceListener {

    public int start;

    public int end;

}
