/*
 * Defines an empty class that holds no data and has no behavior.
 */
package app.bean;

public class ReservedBean  {
}
