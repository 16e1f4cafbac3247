/*
 * One Robolectric test sets a user property, a user id, default event parameters and a screen name
 * on an AnalyticsWrapper, then reads each value back through the matching getter.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsWrapperTest {

    @Test
    public void whatIsSetIsReadBack() {
        AnalyticsWrapper analytics = AnalyticsWrapper.getInstance(RuntimeEnvironment.getApplication(), null, null, null, null);
        analytics.setUserProperty("app", "level", "7");
        analytics.setUserId("user-1");
        // Asking by property name returns a map keyed by that name.
        assertEquals("7", analytics.getUserProperties("app", "level", false).get("level"));
        // The user id appears under _id only when the third argument is true; the following
        // assertion sets it.
        assertFalse(analytics.getUserProperties("app", null, false).containsKey("_id"));
        assertEquals("user-1", analytics.getUserProperties("app", null, true).get("_id"));

        Bundle defaults = new Bundle();
        defaults.putString("source", "menu");
        analytics.setDefaultEventParameters(defaults);
        assertEquals("menu", analytics.getDefaultEventParameters(null).getString("source"));

        // Only the screen name is given; both other arguments are null.
        analytics.setCurrentScreen(null, "Main", null);
        assertEquals("Main", analytics.getCurrentScreenName());
    }
}
