/*
 * Declares a class with no fields or methods, serving only as a type.
 */
package app.bean;

public class PlaceholderBean  {
}
