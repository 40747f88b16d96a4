/*
 * Mutable holder for public from and to ints, implementing VoiceListener. Range3 extends it.
 */
package c.i.a.model;

import app.callback.VoiceListener;

public class Span2 implements VoiceListener {

    public int from;

    public int to;

}
