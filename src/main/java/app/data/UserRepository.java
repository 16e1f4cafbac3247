/*
 * Stores the signed-in user and a cached points section as JSON strings in one private preferences
 * file, reached through a single lazily created instance. getUser parses the stored JSON on every
 * call, so isLoggedIn and fetchPoints always see the latest saved user. fetchPoints reads the
 * cached section first and calls the game API only when forced or when nothing is cached, then
 * writes a successful answer back. clearUser removes both keys in one commit, so points never
 * outlive the user they were fetched for.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.game.ApiClient;
import app.model.Section;
import app.model.User;

import org.json.JSONObject;

import logging.Logger;

/**
 * The signed-in user and that user's points section, both kept in SharedPreferences as JSON.
 */
public class UserRepository {

    private static final String TAG = UserRepository.class.getSimpleName();

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static UserRepository instance = null;
    private SharedPreferences preferences = null;

    private UserRepository(Context context) {
        // Both USER_OBJECT_DB and USER_POINTS_DB live in this one file, which lets clearUser drop
        // them in a single edit.
        preferences = context.getSharedPreferences("USER_DB", Context.MODE_PRIVATE);
    }

    /**
     * The first context passed is kept, and later contexts are ignored.
     */
    public static UserRepository getInstance(Context context) {
        if (instance == null)
            instance = new UserRepository(context);
        return instance;
    }

    /**
     * Returns null when no user is stored.
     */
    public User getUser() {
        User user = null;
        try {
            String user_object = preferences.getString("USER_OBJECT_DB", null);
            if (user_object != null)
                user = User.fromJson(new JSONObject(user_object));
        } catch (Exception e) {
            // Stored JSON that fails to parse is logged and reported as no user, so isLoggedIn
            // then returns false.
            Logger.error(TAG, "getUser", e);
        }
        return user;
    }

    public void saveUser(User user) {
        try {
            // A null user throws from user.toJson() before anything is written; the catch logs it
            // and the stored user is unchanged.
            preferences.edit()
                    .putString("USER_OBJECT_DB", user.toJson().toString())
                    .commit();
        } catch (Exception e) {
            Logger.error(TAG, "saveUser", e);
        }
    }

    /**
     * Drops the user and the points kept for that user.
     */
    public void clearUser() {
        try {
            preferences.edit()
                    .remove("USER_OBJECT_DB")
                    .remove("USER_POINTS_DB")
                    .commit();
        } catch (Exception e) {
            Logger.error(TAG, "clearUser", e);
        }
    }

    public boolean isLoggedIn() {
        // Parses the stored JSON on every call, so this costs a full read and parse each time it
        // is asked.
        return getUser() != null;
    }

    /**
     * Returns the kept points section unless force is true or none is kept; then asks the game API
     * for the stored user's points and keeps the answer. A failed request returns what was kept,
     * and null when no user is stored and nothing was kept.
     */
    public Section fetchPoints(boolean force) {
        Section data = null;
        try {
            String points_object = preferences.getString("USER_POINTS_DB", null);
            if (points_object != null)
                data = Section.fromJson(new JSONObject(points_object));
            User user = getUser();
            // Example: a cached section with force false skips the request. With no stored user
            // the request is skipped even when forced, and the cached section, or null, is
            // returned.
            if ((force || data == null) && user != null) {
                ApiClient client = ApiClient.getInstance();
                Bundle params = new Bundle();
                params.putString("method", "getUserPoints");
                params.putString("uid", user.id);
                // A null or empty response skips all parsing, so the cached section is what gets
                // returned.
                String resp = client.request("https://api.games.example/game", params, 1);
                if (resp != null && resp.length() != 0) {
                    JSONObject jsonObj = new JSONObject(resp);
                    // optInt gives 0 for a missing code, so a response that carries no code is
                    // treated as success.
                    int code = jsonObj.optInt("code");
                    if (code == 0) { // success
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        if (dataObj != null) {
                            JSONObject pointsObj = dataObj.optJSONObject("user_points");
                            if (pointsObj != null) {
                                Section section = Section.fromJson(pointsObj);
                                // Only a section that parsed replaces the cache; a missing data or
                                // user_points object leaves data as the cached value.
                                if (section != null) {
                                    data = section;
                                    preferences.edit()
                                            .putString("USER_POINTS_DB", section.toJson().toString())
                                            .commit();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or request exception returns whatever data held at that point: the cached
            // section, or null if even that failed to parse.
            Logger.error(TAG, "fetchPoints", e);
        }
        return data;
    }
}
