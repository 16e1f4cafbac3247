/*
 * Checks that RatingStore reports suggested and confirmed only while their expiry times in
 * RATING_DB lie ahead. The test moves both expiry keys one millisecond into the past instead of
 * waiting. The same store instance then reports both as false, so each check reads the current
 * expiry.
 */
package app.rating;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingStoreTest {

    @Test
    public void suggestAndConfirmWindowsExpire() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("RATING_DB", 0).edit().clear().commit();
        RatingStore store = RatingStore.getInstance(context);
        store.markSuggested();
        assertTrue(store.isSuggested());
        // Marking suggested leaves confirmed unset, since each flag has its own expiry key.
        assertFalse(store.isConfirmed());

        store.markConfirmed();
        assertTrue(store.isConfirmed());

        context.getSharedPreferences("RATING_DB", 0).edit()
                .putLong("RATING_LAST_SUGGEST_EXPIRE", System.currentTimeMillis() - 1)
                .putLong("RATING_LAST_CONFIRM_EXPIRE", System.currentTimeMillis() - 1).commit();
        assertFalse(store.isSuggested());
        assertFalse(store.isConfirmed());
    }
}
