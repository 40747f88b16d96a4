/*
 * Stores two public integers, first and second, in the order passed to the constructor.
 */
package app.bean;

public class IntPairBean {
    public int first;
    public int second;

    public IntPairBean(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
