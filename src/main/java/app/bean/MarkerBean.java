/*
 * Declares an empty class with no state, usable only as a type.
 */
package app.bean;

public class MarkerBean  {
}
