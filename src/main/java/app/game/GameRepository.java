/*
 * Fetches game categories, game lists, search keywords, single games and like or played flags from
 * one API endpoint through ApiClient, and parses the JSON replies. A reply is accepted only when
 * its code field is 0, and the payload is read from its data member. List results are kept in a
 * static HashMap shared by every instance and reused for as long as the class stays loaded; an
 * empty cached list counts as missing and is fetched again. Failures are logged and reported as
 * null, or as false for the flag queries, and are never thrown.
 */
package app.game;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.model.Item;
import app.model.Tag;

import java.util.ArrayList;
import java.util.HashMap;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRepository {
    private final static String logTag = "a";
    private static GameRepository instance = null;
    /**
     * Keys are cate, search, KEYWORD- plus the search text, and the raw category or predefine
     * strings, so a category and a predefine value with the same text share one entry.
     */
    private static HashMap<String, Object> cache = new HashMap<>();

    private Context context = null;

    private GameRepository(Context context) {
        this.context = context;
    }

    /**
     * Only the Context passed on the first call is kept; later arguments are ignored.
     */
    public static GameRepository getInstance(Context context) {
        if (instance == null)
            instance = new GameRepository(context);
        return instance;
    }

    public ArrayList<Tag> getGameCategories() {
        ArrayList<Tag> data = null;
        try {
            // The cast is unchecked; the cate key is only written below, with a list of Tag.
            data = (ArrayList<Tag>) cache.get("cate");
            if (data == null || data.size() == 0) {
                ApiClient client = ApiClient.getInstance();
                Bundle params = new Bundle();
                params.putString("method", "getGameCate");
                // Type 1 makes ApiClient send a POST form; ApiClient adds the common parameters
                // and signature.
                String resp = client.request("https://api.games.example/game", params, 1);
                if (resp != null && resp.length() != 0) {
                    JSONObject jsonObj = new JSONObject(resp);
                    // optInt returns 0 when code is absent, so a reply without a code field is
                    // treated as a success.
                    int code = jsonObj.optInt("code");
                    if (code == 0) { // success
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        if (dataObj != null) {
                            JSONArray jsonArr = dataObj.optJSONArray("game_cate");
                            if (jsonArr != null && jsonArr.length() != 0) {
                                data = Tag.listFromJson(jsonArr);
                                // A non-null but empty list is still stored, but the size check
                                // above makes the next call fetch again.
                                if (data != null)
                                    cache.put("cate", data);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "getGameCate", e);
        }
        return data;
    }

    public ArrayList<Item> getGamePlaysByCategory(String category) {
        ArrayList<Item> data = null;
        try {
            // The category text itself is the cache key, with no prefix.
            data = (ArrayList<Item>) cache.get(category);
            if (data == null || data.size() == 0) {
                ApiClient client = ApiClient.getInstance();
                Bundle params = new Bundle();
                params.putString("method", "getGamePlayByCate");
                params.putString("cate", category);
                String resp = client.request("https://api.games.example/game", params, 1);
                if (resp != null && resp.length() != 0) {
                    JSONObject jsonObj = new JSONObject(resp);
                    int code = jsonObj.optInt("code");
                    if (code == 0) { // success
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        if (dataObj != null) {
                            JSONArray jsonArr = dataObj.optJSONArray("game_play");
                            if (jsonArr != null && jsonArr.length() != 0) {
                                // Parsing into Item objects is done by Item.listFromJson; a null
                                // result is returned but not cached.
                                data = Item.listFromJson(jsonArr);
                                if (data != null)
                                    cache.put(category, data);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "getGamePlayByCategory", e);
        }
        return data;
    }

    public ArrayList<Item> getGamePlaysByPredefine(String predefine) {
        ArrayList<Item> data = null;
        try {
            // The predefine text itself is the cache key, in the same map as category entries.
            data = (ArrayList<Item>) cache.get(predefine);
            if (data == null || data.size() == 0) {
                ApiClient client = ApiClient.getInstance();
                Bundle params = new Bundle();
                params.putString("method", "getGamePlayByPredefine");
                params.putString("predefine", predefine);
                String resp = client.request("https://api.games.example/game", params, 1);
                if (resp != null && resp.length() != 0) {
                    JSONObject jsonObj = new JSONObject(resp);
                    int code = jsonObj.optInt("code");
                    if (code == 0) { // success
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        if (dataObj != null) {
                            JSONArray jsonArr = dataObj.optJSONArray("game_play");
                            if (jsonArr != null && jsonArr.length() != 0) {
                                data = Item.listFromJson(jsonArr);
                                if (data != null)
                                    cache.put(predefine, data);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "getGamePlayByPredefine", e);
        }
        return data;
    }

    public ArrayList<Item> searchGamePlays(String keywords) {
        ArrayList<Item> data = null;
        try {
            // The prefix keeps search results apart from category and predefine entries; keywords
            // puzzle gives the key KEYWORD-puzzle.
            String cacheKey = "KEYWORD-" + keywords;
            data = (ArrayList<Item>) cache.get(cacheKey);
            if (data == null || data.size() == 0) {
                ApiClient client = ApiClient.getInstance();
                Bundle params = new Bundle();
                params.putString("method", "getGamePlayBySearch");
                params.putString("keywords", keywords);
                String resp = client.request("https://api.games.example/game", params, 1);
                if (resp != null && resp.length() != 0) {
                    JSONObject jsonObj = new JSONObject(resp);
                    int code = jsonObj.optInt("code");
                    if (code == 0) { // success
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        if (dataObj != null) {
                            JSONArray jsonArr = dataObj.optJSONArray("game_play");
                            if (jsonArr != null && jsonArr.length() != 0) {
                                data = Item.listFromJson(jsonArr);
                                if (data != null)
                                    cache.put(cacheKey, data);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "getGamePlayBySearch", e);
        }

        return data;
    }

    /**
     * Uncached, so every call goes to the server; here game_play is read as a single object rather
     * than an array, and null is returned on any failure.
     */
    public Item getSinglePlay(String packageName) {
        try {
            ApiClient client = ApiClient.getInstance();
            Bundle params = new Bundle();
            params.putString("method", "getGamePlayBySingle");
            params.putString("pack", packageName);
            String resp = client.request("https://api.games.example/game", params, 1);
            if (resp != null && resp.length() != 0) {
                JSONObject jsonObj = new JSONObject(resp);
                int code = jsonObj.optInt("code");
                if (code == 0) { // success
                    JSONObject dataObj = jsonObj.optJSONObject("data");
                    if (dataObj != null) {
                        JSONObject gameObj = dataObj.optJSONObject("game_play");
                        if (gameObj != null) {
                            return Item.fromJson(gameObj);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "getGamePlayBySearch", e);
        }
        return null;
    }

    public ArrayList<String> getSearchKeywords() {
        ArrayList<String> data = null;
        try {
            data = (ArrayList<String>) cache.get("search");
            if (data == null || data.size() == 0) {
                ApiClient client = ApiClient.getInstance();
                Bundle params = new Bundle();
                params.putString("method", "getGameSearch");
                // Type 2 makes ApiClient send this request as a GET with the parameters in the
                // query string.
                String resp = client.request("https://api.games.example/game", params, 2);
                // An empty or malformed reply makes JSONObject throw, and the catch returns data
                // as it stood: null, or an empty list taken from the cache.
                JSONObject jsonObj = new JSONObject(resp);
                int code = jsonObj.optInt("code");
                if (code == 0) { // success
                    JSONObject dataObj = jsonObj.optJSONObject("data");
                    if (dataObj != null) {
                        JSONArray jsonArr = dataObj.optJSONArray("game_search");
                        if (jsonArr != null && jsonArr.length() != 0) {
                            data = new ArrayList<String>();
                            for (int i = 0; i < jsonArr.length(); i++) {
                                // getJSONObject throws when an element is not an object, which
                                // abandons the whole list without caching it.
                                JSONObject obj = jsonArr.getJSONObject(i);
                                if (obj != null) {
                                    String keyword = obj.optString("keyword");
                                    // optString gives an empty string for a missing keyword, so
                                    // entries without one are skipped.
                                    if (keyword != null && keyword.length() != 0)
                                        data.add(keyword);
                                }
                            }
                            // Stored even when every entry was skipped; the empty list then fails
                            // the size check and is fetched again next time.
                            cache.put("search", data);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, "getGameSearchKeywords", e);
        }
        return data;
    }

    /**
     * The answer is the reply's data field; optBoolean gives false when it is missing, and every
     * failure also gives false, so false covers both not liked and no answer.
     */
    public boolean isGamePlayLiked(int id) {
        boolean success = false;
        try {
            ApiClient client = ApiClient.getInstance();
            Bundle params = new Bundle();
            params.putString("method", "likedGamePlay");
            // ApiClient turns this int into its decimal text with String.valueOf before sending
            // it.
            params.putInt("id", id);
            String resp = client.request("https://api.games.example/game", params, 1);

            if (resp != null && resp.length() != 0) {
                JSONObject jsonObj = new JSONObject(resp);
                int code = jsonObj.optInt("code");
                if (code == 0) { // success
                    success = jsonObj.optBoolean("data");
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "playedGamePlay", e);
        }
        return success;
    }

    /**
     * Same request and reply handling as isGamePlayLiked, with the playedGamePlay method.
     */
    public boolean isGamePlayPlayed(int id) {
        boolean success = false;
        try {
            ApiClient client = ApiClient.getInstance();
            Bundle params = new Bundle();
            params.putString("method", "playedGamePlay");
            params.putInt("id", id);
            String resp = client.request("https://api.games.example/game", params, 1);

            if (resp != null && resp.length() != 0) {
                JSONObject jsonObj = new JSONObject(resp);
                int code = jsonObj.optInt("code");
                if (code == 0) { // success
                    success = jsonObj.optBoolean("data");
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "playedGamePlay", e);
        }
        return success;
    }
}
