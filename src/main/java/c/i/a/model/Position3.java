/*
 * Mutable holder for public x, y and z ints, implementing VoiceListener.
 */
package c.i.a.model;

import app.callback.VoiceListener;

public class Position3 implements VoiceListener {

    public int x;

    public int y;

    public int z;

}
