/*
 * Holds a shared integer constant, DEFAULT, equal to 0.
 */
package app.data;

import java.text.DecimalFormat;

public class Constants {
    public static final int DEFAULT = 0;

    static {
        new DecimalFormat("#.##");
    }
}
