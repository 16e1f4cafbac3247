/*
 * A static, de-duplicated list of ids; init empties it and ignores its context, and readers get a
 * copy.
 */
package keys;

import android.content.Context;

import java.util.ArrayList;

/**
 * The ad test-device ids, registered once at start.
 */
public final class KeyRegistry {
    private static final ArrayList<String> keys = new ArrayList<>();

    public static void init(Context context) {
        keys.clear();
    }

    public static void add(String key) {
        // contains is a linear scan, so add costs O(n), and duplicates are skipped silently.
        if (!keys.contains(key))
            keys.add(key);
    }

    public static ArrayList<String> getKeys() {
        return new ArrayList<>(keys);
    }
}
