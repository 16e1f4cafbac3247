/*
 * Checks the swipe-to-dismiss layout WelvoVik with real touch events. A right drag of a quarter of
 * the content width springs back, while three quarters dismisses the content and runs the callback
 * once.
 */
package com.welvovik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelvoVikTest {

    /**
     * Sends down, move and up on one row, with the move the given distance to the right. Idling
     * the looper for a second lets the spring-back or dismiss animation finish before the result
     * is read.
     */
    private static void drag(WelvoVik layout, float distance) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10 + distance, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10 + distance, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void longRightDragDismissesAndCallsBackShortOneReturns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WelvoVik layout = new WelvoVik(activity, null);
        View content = new View(activity);
        content.setClickable(true);
        layout.addView(content);
        activity.setContentView(layout);
        // Idling runs layout, so content.getWidth() is non-zero before the drag distances are
        // computed from it.
        shadowOf(Looper.getMainLooper()).idle();
        layout.setEnableSwipe(true);
        int[] dismissed = {0};
        layout.setSwipeCallBack(() -> dismissed[0]++);

        drag(layout, content.getWidth() / 4f);
        // After the short drag the translation is back at 0, with no callback.
        assertEquals(0f, content.getTranslationX(), 0f);
        assertEquals(0, dismissed[0]);

        drag(layout, content.getWidth() * 3 / 4f);
        assertEquals(1, dismissed[0]);
        assertEquals(View.GONE, content.getVisibility());
    }
}
