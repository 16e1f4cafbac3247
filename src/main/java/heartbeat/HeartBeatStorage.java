/*
 * Compares a stored epoch-millisecond time with the given time by whole-day count, and records the
 * new time when they differ, in one process-wide SharedPreferences file. Both checks go through
 * isDue and are synchronized on the single instance, so one check and its write cannot interleave
 * with another. A true answer also uses up that key's day.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Remembers on the device when a heartbeat was last sent, per tag and for the global one, so each
 * is due at most once per (UTC) day.
 */
class HeartBeatStorage {
    private static final String PREFERENCES_NAME = "HeartBeatStorage";
    private static final String GLOBAL = "fire-global";

    private static HeartBeatStorage instance;

    private final SharedPreferences preferences;

    private HeartBeatStorage(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    static synchronized HeartBeatStorage getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the static instance does not hold on to an
            // activity.
            instance = new HeartBeatStorage(context.getApplicationContext());
        }
        return instance;
    }

    synchronized boolean shouldSendSdkHeartBeat(String heartBeatTag, long millis) {
        return isDue(heartBeatTag, millis);
    }

    synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        return isDue(GLOBAL, millis);
    }

    /**
     * True when the key has no heartbeat on the day of millis yet; that day is then recorded.
     */
    private boolean isDue(String key, long millis) {
        if (preferences.contains(key)
                && TimeUnit.MILLISECONDS.toDays(preferences.getLong(key, -1)) == TimeUnit.MILLISECONDS.toDays(millis)) {
            return false;
        }
        // apply writes to disk later, but the in-memory preferences change at once, so a second
        // call on the same day already returns false.
        preferences.edit().putLong(key, millis).apply();
        return true;
    }
}
