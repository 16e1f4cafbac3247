/*
 * Holds a keyed section with timestamps, a count and an optional list of items, converting it to
 * and from JSON; item parsing and writing are handed to Item.listFromJson and Item.toJson.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

public class Section {

    private static final String LOG_TAG = "a";

    public String key = null;

    public String label = null;

    public String link = null;

    public String image = null;

    public long createdAt = 0;

    public long updatedAt = 0;

    /**
     * count is read from JSON as given and is not derived from items.size().
     */
    public int count = 0;

    public ArrayList<Item> items = null;

    /**
     * Missing keys fall back to opt* defaults. Any thrown exception is logged and the method
     * returns null.
     */
    public static Section fromJson(JSONObject json) {
        try {
            Section section = new Section();
            section.key = json.optString("key");
            section.label = json.optString("label");
            section.link = json.optString("link");
            section.image = json.optString("image");
            section.createdAt = json.optLong("created_at");
            section.updatedAt = json.optLong("updated_at");
            section.count = json.optInt("count");
            JSONArray jItems = json.optJSONArray("items");
            // items stays null when the key is absent or not an array, but becomes an empty list
            // for []; failures inside the item list are caught by Item.listFromJson, so the
            // section is still returned.
            if (jItems != null)
                section.items = Item.listFromJson(jItems);
            return section;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "deserialize", e);
        }
        return null;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("key", this.key);
            json.put("label", this.label);
            json.put("link", this.link);
            json.put("image", this.image);
            json.put("created_at", this.createdAt);
            json.put("updated_at", this.updatedAt);
            json.put("count", this.count);
            // A null items list omits the key entirely, matching fromJson, which leaves items null
            // when the key is missing.
            if (this.items != null) {
                JSONArray jItems = new JSONArray();
                for (Item item : this.items)
                    jItems.put(item.toJson());
                json.put("items", jItems);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "serialize", e);
        }

        return json;
    }

}
