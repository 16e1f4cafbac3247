/*
 * Pins the default zone to GMT+02:00 to check that TimeFormatter writes milliseconds as local
 * yyyy-MM-dd HH:mm, then restores the original zone for other tests.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    @Test
    public void formatsMillisAsLocalDateTime() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            // Epoch 0 is midnight UTC, so two hours ahead reads 02:00.
            assertEquals("1970-01-01 02:00", TimeFormatter.format(0));
            assertEquals("2024-03-05 16:07", TimeFormatter.format(1709647620000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
