/*
 * Checks that StatusExceptionConverter turns a Status with code 8 into exactly ApiException and
 * any other code, here 15, into ApiStatusException. In both cases the status message becomes the
 * exception message. It also checks that ApiException rejects an empty message and
 * ApiFailureException a null argument, each with IllegalArgumentException.
 */
package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusExceptionConverterTest {

    @Test
    public void code8GivesApiExceptionOthersApiStatusException() {
        StatusExceptionConverter converter = new StatusExceptionConverter();
        Exception internal = converter.convert(new Status(8, "internal error"));
        assertEquals(ApiException.class, internal.getClass());
        assertEquals("internal error", internal.getMessage());
        Exception timeout = converter.convert(new Status(15, "timeout"));
        assertEquals(ApiStatusException.class, timeout.getClass());
        assertEquals("timeout", timeout.getMessage());
        assertThrows(IllegalArgumentException.class, () -> new ApiException(""));
        assertThrows(IllegalArgumentException.class, () -> new ApiFailureException(null));
    }
}
