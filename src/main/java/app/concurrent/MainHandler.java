/*
 * Lazily creates one Handler on the main looper. The method is synchronized so concurrent first
 * callers share a single instance.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

class MainHandler {
    private static Handler handler = null;

    static synchronized Handler get() {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        return handler;
    }
}
