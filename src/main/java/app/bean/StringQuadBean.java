/*
 * Stores four public strings; the constructor assigns them in argument order to first, second,
 * third and fourth.
 */
package app.bean;

public class StringQuadBean  {

    public String first;

    public String fourth;

    public String second;

    public String third;

    public StringQuadBean(String str, String str2, String str3, String str4) {
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
    }
}
