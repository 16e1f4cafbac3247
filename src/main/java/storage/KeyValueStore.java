/*
 * A string-to-string storage contract; KeyValueStoreFactory backs it with SharedPreferences.
 */
package storage;

import java.util.Map;

/**
 * A persistent store of string values under string keys.
 */
public interface KeyValueStore {
    String get(String key);

    Map<String, String> getAll();

    void put(String key, String value);

    void remove(String key);

    void clear();
}
