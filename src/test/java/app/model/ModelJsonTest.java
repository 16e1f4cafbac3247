/*
 * Checks JSON parsing of the model classes. List parsers stop at the first entry that is not an
 * object and keep what came before it. AppConfig and Section survive a round trip through toJson
 * and fromJson.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest {

    @Test
    public void listsKeepEntriesBeforeABadOne() throws Exception {
        JSONArray array = new JSONArray().put(new JSONObject().put("id", 1)).put("bad").put(new JSONObject().put("id", 3));
        // The array holds id 1, the string "bad", then id 3, and only one entry is kept. Parsing
        // therefore stops at "bad" rather than skipping it to reach id 3.
        assertEquals(1, Item.listFromJson(array).size());
        assertEquals(1, Tag.listFromJson(array).size());
        // A null array gives null, not an empty list.
        assertNull(Item.listFromJson(null));
    }

    @Test
    public void configAndSectionRoundTrip() throws Exception {
        AppConfig config = AppConfig.fromJson(new JSONObject("{\"app_version\":\"2.0\",\"ads_interstitial_position\":{\"close_game\":1},\"ads_native_position\":[3,10]}"));
        AppConfig copy = AppConfig.fromJson(config.toJson());
        assertEquals("2.0", copy.appVersion);
        assertEquals(1, (int) copy.adsInterstitialPosition.get("close_game"));
        // The array [3,10] becomes a lookup keyed by position, so position 10 maps to true.
        assertTrue(copy.adsNativePosition.get(10));
        // One non-numeric position makes the whole parse return null rather than a partial config.
        assertNull(AppConfig.fromJson(new JSONObject("{\"ads_native_position\":[\"x\"]}")));

        Section section = Section.fromJson(new JSONObject("{\"key\":\"u1\",\"count\":120,\"updated_at\":5}"));
        Section back = Section.fromJson(section.toJson());
        assertEquals("u1", back.key);
        assertEquals(120, back.count);
        assertEquals(5, back.updatedAt);
    }
}
