/*
 * Empty marker interface in the API package; it declares no methods.
 */
package app.net.api;

public interface ApiMarker {
}
