/*
 * Wraps a named key-value store and saves each Item as a JSON string under the decimal form of its
 * id. Instances are pooled in a static map keyed by name, so repeated requests for the same name
 * share one store. Reads parse the JSON back into Items and skip empty or unparsable entries.
 * Every method catches and logs exceptions instead of throwing.
 */
package app.gameplay;

import android.content.Context;

import app.model.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import logging.Logger;
import storage.KeyValueStore;
import storage.KeyValueStoreFactory;

/**
 * A key-value store wrapper for game plays, pooled by store name.
 */
public class GamePlayStore {
    private static final String TAG = "a";

    /**
     * Built lazily on the first getInstance call; it holds at most one wrapper per name.
     */
    private static HashMap<String, GamePlayStore> instances = null;

    private KeyValueStore store = null;

    private GamePlayStore(Context context, String userId) {
        store = KeyValueStoreFactory.create(userId, context, 1, 100000);
    }

    public static GamePlayStore getInstance(Context context, String userId) {
        GamePlayStore store = null;
        try {
            if (instances == null) {
                instances = new HashMap<String, GamePlayStore>();
            }
            // Reuses the pooled wrapper for this name; a new one is built and cached only on a
            // miss, so a later call's context is ignored.
            store = instances.get(userId);
            if(store==null){
                store = new GamePlayStore(context,userId);
                instances.put(userId,store);
            }
        } catch (Exception e) {
            // If construction throws, null is returned and nothing is cached, so the next call for
            // that name tries again.
            Logger.error(TAG, "getInstance", e);
        }
        return store;
    }



    public Item getGamePlay(String id) {
        Item result = null;
        try {
            String jsonString = store.get(id);
            // A missing key or empty string yields null without parsing, and an empty JSON object
            // is also treated as absent.
            if (jsonString != null && jsonString.length() != 0) {
                JSONObject object = new JSONObject(jsonString);
                if (object.length() != 0) {
                    result = Item.fromJson(object);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "getGamePlay", e);
        }
        return result;
    }

    public ArrayList<Item> getAllGamePlays() {
        ArrayList<Item> result = null;
        try {
            Map<String, String> map = store.getAll();
            // A null or empty map returns null rather than an empty list.
            if (map != null && !map.isEmpty()) {
                result = new ArrayList<Item>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null) {
                        // The try inside the loop lets one corrupt value be logged and skipped
                        // while the remaining entries still load.
                        try {
                            if (entry.getValue() != null) {
                                JSONObject object = new JSONObject(entry.getValue());
                                if (object.length() != 0) {
                                    Item item = Item.fromJson(object);
                                    if (item != null) {
                                        result.add(item);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, "getGamePlay", e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "getGamePlay", e);
        }
        return result;
    }

    public void putGamePlay(Item item) {
        try {
            JSONObject object = item.toJson();
            // A null JSON result writes nothing; otherwise the key is the decimal item.id, so id
            // 42 is stored under "42", the string getGamePlay must be given.
            if (object != null) {
                store.put(String.valueOf(item.id), object.toString());
            }
        } catch (Exception e) {
            Logger.error(TAG, "putGamePlay", e);
        }
    }

    public void removeAllGamePlays() {
        try {
            store.clear();
        } catch (Exception e) {
            Logger.error(TAG, "removeGamePlayAll", e);
        }
    }

    public void removeGamePlay(Item item) {
        try {
            // Only the id is used, so any Item with the same id removes the entry.
            store.remove(String.valueOf(item.id));
        } catch (Exception e) {
            Logger.error(TAG, "removeGamePlay", e);
        }
    }
}
