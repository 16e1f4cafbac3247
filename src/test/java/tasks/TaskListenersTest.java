/*
 * Tests the four task listener wrappers, each pairing an executor with a callback and answering
 * onComplete for one outcome. The executor here only queues Runnables in posted. Each test first
 * feeds every wrapper three fixed tasks through finishAll and then runs the queue itself. The
 * first test checks that each wrapper forwards only its own outcome. The second clears the
 * listener fields and checks that queued work then calls nothing and new completions queue
 * nothing.
 */
package tasks;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskListenersTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Runnable> posted = new ArrayList<>();
    /**
     * A method reference to add, so callbacks are queued rather than run, and the test chooses
     * when they happen.
     */
    private final Executor executor = posted::add;
    private final Task<String> ok = task(false, true, null, "r");
    private final Task<String> failed = task(false, false, new IllegalStateException("x"), null);
    private final Task<String> canceled = task(true, false, null, null);

    private final CompleteTaskListener<String> complete = new CompleteTaskListener<>(executor, t -> calls.add("complete " + t.getResult()));
    private final SuccessTaskListener<String> success = new SuccessTaskListener<>(executor, r -> calls.add("success " + r));
    private final FailureTaskListener<String> failure = new FailureTaskListener<>(executor, e -> calls.add("failure " + e.getMessage()));
    private final CanceledTaskListener<String> cancel = new CanceledTaskListener<>(executor, () -> calls.add("canceled"));
    private final List<TaskListener<String>> listeners = asList(complete, success, failure, cancel);

    private static Task<String> task(boolean isCanceled, boolean isSuccessful, Exception exception, String result) {
        return new Task<String>() {
            public boolean isCanceled() { return isCanceled; }
            public boolean isSuccessful() { return isSuccessful; }
            public Exception getException() { return exception; }
            public String getResult() { return result; }
        };
    }

    private void finishAll() {
        for (TaskListener<String> listener : listeners) {
            for (Task<String> task : asList(ok, failed, canceled)) {
                listener.onComplete(task);
            }
        }
    }

    @Test
    public void eachListenerForwardsOnlyItsOutcomeOnItsExecutor() {
        finishAll();
        assertTrue(calls.isEmpty());
        posted.forEach(Runnable::run);
        // Complete sees all three tasks, and only ok has a result, which gives r and then null
        // twice. Success, failure and cancel each see only their own task, and failure reads the
        // message x.
        assertEquals(asList("complete r", "complete null", "complete null", "success r", "failure x", "canceled"), calls);
    }

    @Test
    public void nothingReachesAListenerThatIsGone() {
        finishAll();
        complete.listener = null;
        success.listener = null;
        failure.listener = null;
        cancel.listener = null;
        posted.forEach(Runnable::run);
        posted.clear();
        finishAll();
        assertTrue(posted.isEmpty());
        assertTrue(calls.isEmpty());
    }
}
