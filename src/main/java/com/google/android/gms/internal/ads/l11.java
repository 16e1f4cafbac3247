/*
 * Holds the view, renderer, ad data, count, flags and progress tracker given at construction, and
 * exposes them through short accessor methods. Some calls are forwarded: k passes events to the
 * renderer, p passes time and value pairs to the tracker, and n and o query the renderer. q and r
 * are the only members that change state, storing and returning the one mutable bp field.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

public final class l11 extends e41 {
    private bp p;
    private final View i;
    private final nr0 j;
    private final zo2 k;
    private final int l;
    private final boolean m;
    private final boolean n;
    private final c11 o;

    l11(d41 overlayHost, View view, nr0 adRenderer, zo2 adData, int count, boolean visible, boolean clickable, c11 progressTracker) {
        super(overlayHost);
        this.i = view;
        this.j = adRenderer;
        this.k = adData;
        this.l = count;
        this.m = visible;
        this.n = clickable;
        this.o = progressTracker;
    }

    public final int h() {
        return this.l;
    }

    public final View i() {
        return this.i;
    }

    /**
     * The stored ad data is not returned directly; each call passes it through vp2.b together with
     * b.s.
     */
    public final zo2 j() {
        return vp2.b(b.s, this.k);
    }

    public final void k(vo event) {
        this.j.S(event);
    }

    public final boolean l() {
        return this.m;
    }

    public final boolean m() {
        return this.n;
    }

    public final boolean n() {
        return this.j.x();
    }

    /**
     * Calls F0() twice and returns true only when the first result is non-null and y() on the
     * second result is true.
     */
    public final boolean o() {
        return (this.j.F0() == null || !this.j.F0().y()) ? false : true;
    }

    public final void p(long time, int value) {
        this.o.a(time, value);
    }

    public final bp q() {
        return this.p;
    }

    public final void r(bp ad) {
        this.p = ad;
    }
}
