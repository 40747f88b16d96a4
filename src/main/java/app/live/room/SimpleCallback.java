/*
 * Callback interface with a single execute method that takes no arguments and returns nothing.
 */
package app.live.room;

public interface SimpleCallback {

   void execute();

}
