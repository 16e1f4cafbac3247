/*
 * Helpers for running work off the calling thread: a single-worker pool whose threads set an
 * Android process priority when they start, a way to run a Callable and hand its result to a
 * callback on the main-thread handler, and a blocking submit with a time limit.
 * newPriorityExecutor builds the pool from PriorityThreadFactory, which creates PriorityThread.
 * executeWithCallback wraps the task in CallbackRunnable, which runs it on the executor's thread
 * and posts the result back through the handler.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Process;

import app.callback.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ExecutorUtils {

    /**
     * Core size 0 with maximum 1 and an unbounded LinkedBlockingDeque means the pool never grows
     * past one worker, so extra tasks wait in order. timeout is the idle time in milliseconds
     * before that worker ends.
     */
    static ThreadPoolExecutor newPriorityExecutor(String name, int priority, int timeout) {
        ThreadFactory threadFactory = new PriorityThreadFactory(name, priority);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0, 1,
                timeout, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(),
                threadFactory);
        // ThreadPoolExecutor throws IllegalArgumentException here unless the keep-alive time is
        // greater than zero, so timeout must be positive.
        executor.allowCoreThreadTimeOut(true);

        return executor;
    }

    /**
     * Returns at once. The callback later runs on the handler from MainHandler.get(), which is
     * fetched here on the calling thread. A task that fails still reaches the callback, with null.
     */
    static <T> void executeWithCallback(Executor executor, Callable<T> task, ResultCallback<T> callback) {
        Handler handler = MainHandler.get();
        executor.execute(new CallbackRunnable<>(handler, task, callback));
    }

    /**
     * Blocks the caller for up to timeout milliseconds. A task that throws comes back as a
     * RuntimeException wrapping the ExecutionException. Running past the limit is reported as
     * InterruptedException with message "timeout"; nothing here cancels the future, so the task
     * may keep running on the executor.
     */
    static <T> T submitWithTimeout(ExecutorService executor, Callable<T> task, int timeout) throws InterruptedException {
        Future<T> future = executor.submit(task);
        try {
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // turn into unchecked exception
            throw new RuntimeException(e);
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    private static class PriorityThreadFactory implements ThreadFactory {

        private String threadName;
        private int priority;

        PriorityThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, threadName, priority);
        }
    }

    private static class PriorityThread extends Thread {

        private final int priority;

        PriorityThread(Runnable runnable, String threadName, int priority) {
            super(runnable, threadName);
            this.priority = priority;
        }

        @Override
        public void run() {
            // Process.setThreadPriority with one argument applies to the calling thread, so it has
            // to run here on the new thread itself, before the pooled runnable starts.
            Process.setThreadPriority(this.priority);
            super.run();
        }
    }

    private static class CallbackRunnable<T> implements Runnable {

        private Callable<T> task;
        private ResultCallback<T> callback;
        private Handler handler;

        CallbackRunnable(Handler handler, Callable<T> task, ResultCallback<T> callback) {
            this.task = task;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T result;
            try {
                result = task.call();
            } catch (Exception e) {
                // Any Exception from the task becomes a null result, so the callback can't tell a
                // failure from a task that returned null.
                result = null;
            }

            // Copied into final locals so the anonymous Runnable can capture them; onResult runs
            // later on the handler's thread, not on the worker.
            final T value = result;
            final ResultCallback<T> callback = this.callback;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(value);
                }
            });
        }
    }
}
