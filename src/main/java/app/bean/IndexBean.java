/*
 * Wraps one public integer index that the constructor sets and callers can overwrite.
 */
package app.bean;

public class IndexBean  {

    public int index;

    public IndexBean(int i) {
        this.index = i;
    }
}
