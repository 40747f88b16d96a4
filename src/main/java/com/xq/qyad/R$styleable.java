/*
 * Holds a fixed array of attribute resource ids, filled once when the class is loaded.
 */
package com.xq.qyad;

public final class R$styleable {
    public static final int[] attrIds;

    static {
        attrIds = new int[] {
            2130903126,
            2130903127,
            2130903685,
            2130903686,
            2130903687,
            2130903688,
            2130903689,
        };
    }
}
