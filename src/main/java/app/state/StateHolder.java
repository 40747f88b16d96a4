/*
 * Declares an empty class that has no fields and no methods.
 */
package app.state;

public class StateHolder {

}
