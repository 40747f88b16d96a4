/*
 * Holds two public strings taken from the constructor's second and third arguments.
 */
package app.bean;

public class StringPairBean  {
    public String first;
    public String second;

    public StringPairBean(int i, String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
