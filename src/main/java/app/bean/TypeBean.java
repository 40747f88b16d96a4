/*
 * Holds an integer type that is readable through the public field or through getType.
 */
package app.bean;

public class TypeBean  {
    public int type;

    public TypeBean(int i) {
        this.type = i;
    }

    public int getType() {
        return this.type;
    }
}
