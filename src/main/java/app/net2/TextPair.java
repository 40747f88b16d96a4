/*
 * Holds two public strings, first and second, set in constructor order.
 */
package app.net2;

public class TextPair   {
    public String first;
    public String second;

    public TextPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
