/*
 * Converts a user record between JSON and four string fields; an exception during parsing is
 * logged and gives null, while toJson always returns an object.
 */
package app.model;

import org.json.JSONObject;

import logging.Logger;

public class User {

    private static final String LOG_TAG = "d";

    public String id;

    public String name;

    public String avatar;

    public String social;

    public static User fromJson(JSONObject json) {
        try {
            // parse
            String id = json.optString("id");
            String name = json.optString("name");
            String avatar = json.optString("avatar");
            String social = json.optString("social");

            // create
            User user = new User();
            user.id = id;
            user.name = name;
            user.avatar = avatar;
            user.social = social;

            return user;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "deserialize", e);
        }

        return null;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // serialize
            json.put("id", this.id);
            json.put("name", this.name);
            json.put("avatar", this.avatar);
            json.put("social", this.social);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "serialize", e);
        }

        return json;
    }

}
