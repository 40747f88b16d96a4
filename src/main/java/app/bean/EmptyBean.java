/*
 * Declares a class with no fields or methods, usable only as a type.
 */
package app.bean;

public class EmptyBean  {
}
