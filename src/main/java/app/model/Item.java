/*
 * Converts item records between JSON and public fields, and turns a JSON array into a list of
 * them. listFromJson hands each element to fromJson and keeps only non-null results; failures in
 * either method are logged with android.util.Log rather than thrown.
 */
package app.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Item {

    private static final String LOG_TAG = "c";

    public int id;

    public String name;

    public String caption;

    public String logo;

    public String url;

    public String orientation;

    public String mode;

    public String category;

    public int played;

    public int liked;

    public String pack;

    public static Item fromJson(JSONObject json) {
        try {
            // parse
            int id = json.optInt("id");
            String name = json.optString("name");
            String caption = json.optString("caption");
            String logo = json.optString("logo");
            String url = json.optString("url");
            String orientation = json.optString("orientation");
            String mode = json.optString("mode");
            String category = json.optString("category");
            int played = json.optInt("played");
            int liked = json.optInt("liked");
            String pack = json.optString("pack");
            // create
            Item item = new Item();
            item.id = id;
            item.name = name;
            item.caption = caption;
            item.logo = logo;
            item.url = url;
            item.orientation = orientation;
            item.mode = mode;
            // Capitalises only the first character, e.g. "puzzle" becomes "Puzzle"; the empty
            // check avoids substring(0, 1) throwing on "". toJson writes this changed value, so
            // the original casing is not kept.
            item.category = category.isEmpty() ? category : category.substring(0, 1).toUpperCase() + category.substring(1);
            item.played = played;
            item.liked = liked;
            item.pack = pack;

            return item;
        } catch (Exception e) {
            Log.e(LOG_TAG, "deserialize", e);
        }

        return null;
    }

    public static ArrayList<Item> listFromJson(JSONArray jItemList) {
        // A null array gives null while an empty array gives an empty list, so the two cases stay
        // distinguishable.
        if (jItemList == null) {
            return null;
        }

        ArrayList<Item> list = new ArrayList<>();

        try {
            for (int i = 0; i < jItemList.length(); i++) {
                // getJSONObject throws on an element that is not an object, which ends the loop;
                // the catch then returns the items parsed before it, e.g. [obj, 5, obj] yields one
                // item.
                JSONObject jItem = jItemList.getJSONObject(i);
                Item item = Item.fromJson(jItem);
                if (item != null) {
                    list.add(item);
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "deserialize", e);
        }

        return list;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // serialize
            json.put("id", this.id);
            json.put("name", this.name);
            json.put("caption", this.caption);
            json.put("logo", this.logo);
            json.put("url", this.url);
            json.put("orientation", this.orientation);
            json.put("mode", this.mode);
            json.put("category", this.category);
            json.put("played", this.played);
            json.put("liked", this.liked);
            json.put("pack", this.pack);
        } catch (Exception e) {
            Log.e(LOG_TAG, "serialize", e);
        }

        return json;
    }

}
