/*
 * Tests two helpers in MeasurementUtils: reading the google_app_id string resource, and picking a
 * value from parallel key and value arrays.
 */
package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.garvenex.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementUtilsTest {

    @Test
    public void googleAppIdComesFromTheResourcePackageOrTheGivenOne() {
        Context context = RuntimeEnvironment.getApplication();
        String appId = context.getString(R.string.google_app_id);
        assertNotNull(appId);
        assertEquals(appId, MeasurementUtils.getGoogleAppId(context, null, null));
        // Passing no package or this app's own package gives the resource value; the platform
        // package "android" has no such string, so the result is null.
        assertEquals(appId, MeasurementUtils.getGoogleAppId(context, null, context.getPackageName()));
        assertNull(MeasurementUtils.getGoogleAppId(context, null, "android"));
    }

    @Test
    public void lookupValueTakesTheFirstMatchWithinTheShorterArray() {
        // The keys are one longer than the values, so "c" at index 4 has no value.
        String[] keys = {"a", "b", "b", null, "c"};
        String[] values = {"1", "2", "3", "4"};
        // The first "b" wins, giving "2", not "3".
        assertEquals("2", MeasurementUtils.lookupValue("b", keys, values));
        // A null key matches the null entry at index 3, giving "4".
        assertEquals("4", MeasurementUtils.lookupValue(null, keys, values));
        assertNull(MeasurementUtils.lookupValue("c", keys, values));
        assertNull(MeasurementUtils.lookupValue("z", keys, values));
    }
}
