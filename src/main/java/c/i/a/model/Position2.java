/*
 * Mutable holder for public x and y ints, implementing VoiceListener. Bounds4 and Offset2 extend
 * it.
 */
package c.i.a.model;

import app.callback.VoiceListener;

public class Position2 implements VoiceListener {

    public int x;

    public int y;

}
