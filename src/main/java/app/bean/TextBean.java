/*
 * Defines a class with no fields and a single constructor that takes a string.
 */
package app.bean;

public class TextBean {

    public TextBean(String str) {
    }
}
