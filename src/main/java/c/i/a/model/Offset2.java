/*
 * Mutable holder adding dx and dy to the inherited x and y.
 */
package c.i.a.model;

public class Offset2 extends Position2 {

    public int dx;

    public int dy;

}
