package app.data;

import android.util.Log;

/**
 * The app's logger: writes a message under a tag at an android.util.Log priority.
 */
public final class Logger2 {

    /**
     * Used for null tags and by the one-argument forms.
     */
    public static final String DEFAULT_TAG = "qyad";

    /** Logs msg under tag at the given priority (Log.VERBOSE ... Log.ERROR); a null tag uses the default. */
    public static void log(int priority, String tag, String msg) {
        // A null msg is logged as the text "null" instead of being passed on.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, msg == null ? "null" : msg);
    }

    /** Logs msg at debug level under the default tag. */
    public static void log(String msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    /** Same as {@link #log}. */
    public static void b(int priority, String tag, String msg) {
        log(priority, tag, msg);
    }

    /** Logs msg at debug level under the default tag. */
    public static void debug(String msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }
}
