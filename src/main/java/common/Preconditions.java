/*
 * Fail-fast argument checks that return their input, so a check can wrap an assignment.
 */
package common;

import android.text.TextUtils;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }

    public static String checkNotEmpty(String string) {
        return checkNotEmpty(string, "Given String is empty or null");
    }

    public static String checkNotEmpty(String string, Object message) {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both throw; a string of
        // spaces passes.
        if (TextUtils.isEmpty(string))
            throw new IllegalArgumentException(String.valueOf(message));
        return string;
    }
}
