package app.model;

import java.util.ArrayList;

import org.json.JSONObject;

public class Section {

    public String key = null;

    public String label = null;

    public String link = null;

    public String image = null;

    public long createdAt = 0;

    public long updatedAt = 0;

    public int count = 0;

    public ArrayList<Item> items = null;

    // Sections are not parsed from JSON; this always yields null.
    public static Section fromJson(JSONObject json) {
        return null;
    }

    /**
     * No field is written, so this always returns an empty object and loses all section data.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        return json;
    }

}
