/*
 * Divides by 1000 until the value is below 1000 or the suffixes run out, truncates to one decimal
 * and drops a trailing .0.
 */
package util;

import java.util.Locale;

/**
 * Compact counts for list rows: 950, 1.2K, 3.4M, 1.1B.
 */
public class CountFormatter {
    private static final String[] SUFFIXES = {"K", "M", "B"};

    public static String format(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        double value = count;
        int index = -1;
        // Stops at B: 2147483647 becomes 2.147483647, which is shown as 2.1B.
        while (value >= 1000 && index < SUFFIXES.length - 1) {
            value /= 1000;
            index++;
        }
        // floor truncates rather than rounds: 1999 gives 1.999, then 1.9 and 1.9K, while 2000
        // gives 2.0 and so 2K.
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + SUFFIXES[index];
    }
}
