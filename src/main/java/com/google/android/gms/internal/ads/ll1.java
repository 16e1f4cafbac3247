/*
 * Keeps a window-managed ad view lined up with an anchor view while the layout scrolls. On each
 * scroll callback it reads the anchor view's on-screen visible rectangle, sets the window's y
 * position from that rectangle's top or bottom edge minus a fixed offset, and relayouts the
 * renderer's view.
 */
package com.google.android.gms.internal.ads;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public final class ll1 implements ViewTreeObserver.OnScrollChangedListener {
    public final View m;
    public final nr0 n;
    public final String o;
    public final WindowManager.LayoutParams p;
    public final int q;
    public final WindowManager r;

    public ll1(View view, nr0 adRenderer, String anchor, WindowManager.LayoutParams layoutParams, int offset, WindowManager windowManager) {
        this.m = view;
        this.n = adRenderer;
        this.o = anchor;
        this.p = layoutParams;
        this.q = offset;
        this.r = windowManager;
    }

    @Override
    public final void onScrollChanged() {
        View view = this.m;
        nr0 adRenderer = this.n;
        String anchor = this.o;
        WindowManager.LayoutParams layoutParams = this.p;
        int offset = this.q;
        WindowManager windowManager = this.r;
        Rect rect = new Rect();
        // keep the floating window aligned with the visible part of the view
        if (view.getGlobalVisibleRect(rect) && adRenderer.J().getWindowToken() != null) {
            // An anchor of "1" or "2" uses the bottom edge and any other value uses the top. For
            // example, a bottom of 800 with an offset of 50 places the window at y = 750.
            layoutParams.y = ("1".equals(anchor) || "2".equals(anchor) ? rect.bottom : rect.top) - offset;
            windowManager.updateViewLayout(adRenderer.J(), layoutParams);
        }
    }
}
