/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package app.bean;

public class SentinelBean  {
}
