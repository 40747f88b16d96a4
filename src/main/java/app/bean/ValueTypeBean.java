/*
 * Wraps an integer type that is exposed both as a public field and through getType.
 */
package app.bean;

public class ValueTypeBean {
    public int type;

    public ValueTypeBean(int i) {
        this.type = i;
    }

    public int getType() {
        return this.type;
    }
}
