/*
 * Mutable holder adding left, top, right and bottom to the inherited x and y.
 */
package c.i.a.model;

public class Bounds4 extends Position2 {

    public int left;

    public int top;

    public int right;

    public int bottom;

}
