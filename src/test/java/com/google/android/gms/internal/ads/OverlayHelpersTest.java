/*
 * Exercises two small ad overlay classes against a hand-made nr0 renderer: l11 forwards its calls
 * to that renderer and to a callback, and ll1 moves a floating window through a WindowManager
 * proxy when a scroll changes. The renderer and the proxy both append to one calls list, so each
 * test asserts the exact sequence that reached them. The renderer's F0 result and the view's
 * window token are mutable fields, so a test can change them between calls.
 */
package com.google.android.gms.internal.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One log shared by the renderer, the callback and the WindowManager proxy.
     */
    private final List<Object> calls = new ArrayList<>();
    private nr0.F0Result f0;
    private IBinder token = new Binder();
    /**
     * getWindowToken returns the token field, so setting it to null makes the view look detached
     * from a window.
     */
    private final View rendererView = new View(context) {
        @Override
        public IBinder getWindowToken() {
            return token;
        }
    };
    private final nr0 renderer = new nr0() {
        public void S(vo event) { calls.add(event); }
        public boolean x() { return true; }
        public F0Result F0() { return f0; }
        public View J() { return rendererView; }
    };

    @Test
    public void l11PassesCallsThroughToItsRenderer() {
        zo2 data = new zo2();
        vo event = new vo();
        // The callback logs "time:value", so p(5L, 2) is recorded as "5:2".
        l11 part = new l11(new d41(), rendererView, renderer, data, 3, true, false, (time, value) -> calls.add(time + ":" + value));
        part.k(event);
        part.p(5L, 2);
        assertEquals(asList(event, "5:2"), calls);
        assertTrue(part.n());
        // o() is false while F0 returns null, which is the field's initial value, and otherwise
        // follows what the F0 result returns.
        assertFalse(part.o());
        f0 = () -> false;
        assertFalse(part.o());
        f0 = () -> true;
        assertTrue(part.o());
        assertSame(data, part.j());
    }

    @Test
    public void ll1MovesTheFloatingWindowToTheVisibleEdgeByAnchor() {
        // The proxy logs the method name and the y of the LayoutParams passed second, so every
        // WindowManager call must pass LayoutParams there.
        WindowManager windowManager = (WindowManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WindowManager.class},
                (proxy, method, args) -> calls.add(method.getName() + " " + ((WindowManager.LayoutParams) args[1]).y));
        View view = new View(context);
        view.layout(0, 0, 50, 60);
        // With a 50 by 60 view and the value 10, anchors "1" and "2" produce y 50, while "0" and
        // null produce -10.
        for (String anchor : new String[]{"1", "2", "0", null}) {
            new ll1(view, renderer, anchor, new WindowManager.LayoutParams(), 10, windowManager).onScrollChanged();
        }
        // A view that was never laid out has zero size and causes no update.
        new ll1(new View(context), renderer, "1", new WindowManager.LayoutParams(), 10, windowManager).onScrollChanged();
        token = null;
        // Without a window token, no update is made either, so the log keeps exactly four entries.
        new ll1(view, renderer, "1", new WindowManager.LayoutParams(), 10, windowManager).onScrollChanged();
        assertEquals(asList("updateViewLayout 50", "updateViewLayout 50", "updateViewLayout -10", "updateViewLayout -10"), calls);
    }
}
