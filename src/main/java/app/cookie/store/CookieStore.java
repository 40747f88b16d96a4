/*
 * Marker interface with no methods; CookieJarAdapter casts its store to CookieStore2.
 */
package app.cookie.store;

public interface CookieStore  {
}
