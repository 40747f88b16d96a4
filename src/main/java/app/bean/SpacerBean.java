/*
 * Defines a stateless empty class that can only be instantiated or referenced.
 */
package app.bean;

public class SpacerBean  {
}
