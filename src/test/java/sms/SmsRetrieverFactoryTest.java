/*
 * Checks that the SMS retriever which SmsRetrieverFactory builds for the Robolectric application
 * returns a task that has already succeeded when the call returns, with no cancellation and no
 * exception.
 */
package sms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverFactoryTest {

    @Test
    public void startCompletesItsTask() {
        Task<Void> task = SmsRetrieverFactory.create(RuntimeEnvironment.getApplication()).startSmsRetriever();
        assertTrue(task.isSuccessful());
        assertFalse(task.isCanceled());
        assertNull(task.getException());
    }
}
