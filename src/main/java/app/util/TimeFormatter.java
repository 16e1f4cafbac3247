/*
 * Formats epoch milliseconds in a fixed minute-resolution pattern for display.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm" in the device's time zone.
     */
    public static String format(long time) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads; Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time));
    }
}
