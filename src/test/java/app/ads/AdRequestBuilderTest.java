/*
 * Builds a request from a content URL and a Bundle of mixed types. Only the string extras become
 * keywords, written as key, colon, space, value; the int and boolean extras are dropped.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import adsdk.AdRequestSpec;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestBuilderTest {

    @Test
    public void onlyStringExtrasBecomeKeywords() {
        Bundle extras = new Bundle();
        extras.putString("genre", "puzzle");
        extras.putInt("level", 3);
        extras.putBoolean("sound", true);
        extras.putString("mode", "solo");

        AdRequestSpec request = AdRequestBuilder.buildRequest("https://games.example/g/1", extras).build();

        // Compared as a Set, so keyword order does not matter.
        assertEquals(Set.of("genre: puzzle", "mode: solo"), request.getKeywords());
        assertEquals("https://games.example/g/1", request.getContentUrl());
    }
}
