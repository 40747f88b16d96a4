package app.data;

import java.util.Locale;

/**
 * Formats shown on the task list: a watch-time count in seconds as minutes and seconds.
 */
public final class DeviceUtils {

    /** 300 gives "5:00", 75 gives "1:15". */
    public static String formatCount(int seconds) {
        // Minutes are not capped, so 3600 gives "60:00".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
