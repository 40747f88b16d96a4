/*
 * Mutable holder adding a step int to the inherited from and to.
 */
package c.i.a.model;

public class Range3 extends Span2 {

    public int step;

}
