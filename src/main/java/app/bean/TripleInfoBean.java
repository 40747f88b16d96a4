/*
 * Carries an integer code with title and content strings; the constructor leaves extra null.
 */
package app.bean;

public class TripleInfoBean  {

    public String content;
    public String extra;
    public int code;
    public String title;

    public TripleInfoBean(int i, String str, String str2) {
        this.code = i;
        this.title = str;
        this.content = str2;
    }
}
