/*
 * Holds a single mutable public integer value supplied at construction.
 */
package app.bean;

public class IntHolderBean  {
    public int value;

    public IntHolderBean(int i) {
        this.value = i;
    }
}
