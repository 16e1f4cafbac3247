/*
 * Three tests pin down ExecutorUtils. A priority executor's threads carry the given name, and the
 * callback helper posts results to the main looper, passing null when the task fails.
 * submitWithTimeout returns the value, wraps a task exception in RuntimeException, and throws
 * InterruptedException with the message timeout when the limit passes.
 */
package app.concurrent;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorUtilsTest {

    @Test
    public void priorityExecutorRunsTasksInOrderOnItsThread() throws Exception {
        ThreadPoolExecutor executor = ExecutorUtils.newPriorityExecutor("worker", Process.THREAD_PRIORITY_BACKGROUND, 1000);
        List<String> runs = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < 3; i++) {
            int n = i;
            // The thread name plus the index, giving worker0, worker1 and worker2, proves both the
            // name and first-in, first-out order.
            executor.execute(() -> runs.add(Thread.currentThread().getName() + n));
        }
        executor.shutdown();
        // Waiting for termination makes all three runs visible before the comparison.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(asList("worker0", "worker1", "worker2"), runs);
    }

    @Test
    public void resultsOrNullReachTheCallbackOnTheMainLooper() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        ExecutorUtils.executeWithCallback(executor, () -> "done",
                r -> results.add(r + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "")));
        // The explicit type argument is needed because a lambda that only throws gives the
        // compiler no result type.
        ExecutorUtils.<String>executeWithCallback(executor, () -> { throw new IOException(); }, results::add);
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // Still empty: the worker has finished, but the callbacks wait on the main looper until it
        // idles.
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Results arrive in submission order, the failed task delivers null, and @main proves
        // which thread ran the callback.
        assertEquals(asList("done@main", null), results);
    }

    @Test
    public void submitWithTimeoutReturnsFailsOrTimesOut() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        assertEquals("v", ExecutorUtils.submitWithTimeout(executor, () -> "v", 1000));
        assertThrows(RuntimeException.class, () -> ExecutorUtils.submitWithTimeout(executor, () -> { throw new IOException(); }, 1000));
        InterruptedException timeout = assertThrows(InterruptedException.class,
                () -> ExecutorUtils.submitWithTimeout(executor, () -> { Thread.sleep(2000); return "late"; }, 50));
        assertEquals("timeout", timeout.getMessage());
        // shutdownNow interrupts the sleeping task if it is still running.
        executor.shutdownNow();
    }
}
