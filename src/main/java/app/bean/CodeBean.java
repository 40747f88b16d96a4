/*
 * Holds one integer code, which either constructor sets.
 */
package app.bean;

public class CodeBean {

    public int code;

    public CodeBean(int i) {
        this.code = i;
    }

    public CodeBean(int i, boolean z) {
        this.code = i;
    }
}
