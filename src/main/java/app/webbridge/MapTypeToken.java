/*
 * Gson type token for deserializing JSON into a Map of strings to strings.
 */
package app.webbridge;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class MapTypeToken extends TypeToken<Map<String, String>> {
}
