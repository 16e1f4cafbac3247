/*
 * Parses tag records from JSON, singly or from an array; there is no serialisation back to JSON.
 * Missing keys give 0 or "" through the opt* getters.
 */
package app.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tag {

    private static final String LOG_TAG = "b";

    public int id;

    public String name;

    public String tag;

    public String logo;

    public int count;

    public static Tag fromJson(JSONObject json) {
        try {
            // create
            Tag tag = new Tag();
            tag.id = json.optInt("id");
            tag.name = json.optString("name");
            tag.tag = json.optString("tag");
            tag.logo = json.optString("logo");
            tag.count = json.optInt("count");

            return tag;
        } catch (Exception e) {
            Log.e(LOG_TAG, "deserialize", e);
        }

        return null;
    }

    /**
     * Returns null for a null array; a non-object element throws out of the loop and the list
     * parsed so far is returned, while a null from fromJson is skipped.
     */
    public static ArrayList<Tag> listFromJson(JSONArray jTagList) {
        if (jTagList == null) {
            return null;
        }

        ArrayList<Tag> list = new ArrayList<>();

        try {
            for (int i = 0; i < jTagList.length(); i++) {
                JSONObject jTag = jTagList.getJSONObject(i);
                Tag tag = Tag.fromJson(jTag);
                if (tag != null) {
                    list.add(tag);
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "deserialize", e);
        }

        return list;
    }

}
