/*
 * Builds an anonymous KeyValueStore over one SharedPreferences file, looked up once per create
 * call. Every write commits on the calling thread, so callers wait for disk I/O.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueStoreFactory {

    /**
     * A store kept in the SharedPreferences file of that name. Version and size are not used by
     * this plain store.
     */
    public static KeyValueStore create(String name, Context context, int version, int maxSize) {
        final SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return new KeyValueStore() {
            @Override
            public String get(String key) {
                // A missing key gives null; a key stored under another type makes getString throw
                // ClassCastException.
                return preferences.getString(key, null);
            }

            @Override
            public Map<String, String> getAll() {
                Map<String, String> map = new HashMap<>();
                for (Map.Entry<String, ?> entry : preferences.getAll().entrySet())
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                return map;
            }

            @Override
            public void put(String key, String value) {
                // commit writes to disk before it returns. A null value removes the key, as
                // SharedPreferences defines it.
                preferences.edit().putString(key, value).commit();
            }

            @Override
            public void remove(String key) {
                preferences.edit().remove(key).commit();
            }

            @Override
            public void clear() {
                preferences.edit().clear().commit();
            }
        };
    }
}
