/*
 * Static helpers that map onto Log levels. Several names are aliases for the same error or debug
 * call, and only debug output depends on the mutable DEBUG flag.
 */
package logging;

import android.util.Log;

import java.util.ArrayList;

import keys.KeyRegistry;

/**
 * The app's one logging facade; messages go to android.util.Log.
 */
public class Logger {
    /**
     * Public and not final, so any code can switch debug logging off at run time; the error and
     * warn calls ignore it.
     */
    public static boolean DEBUG = true;

    public static void error(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    public static void logException(String tag, String message, Exception e) {
        error(tag, message, e);
    }

    public static void logError(String tag, String message, Exception e) {
        error(tag, message, e);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void log(String tag, String message) {
        if (DEBUG)
            Log.d(tag, message);
    }

    public static void logMessage(String tag, String message) {
        log(tag, message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    /**
     * The ad test-device ids registered in KeyRegistry.
     */
    public static ArrayList<String> getTestDevices() {
        // Returns KeyRegistry's copy, so changes to the returned list never reach the registry.
        return KeyRegistry.getKeys();
    }
}
