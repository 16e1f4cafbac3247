/*
 * Builder used by SmsRetrieverClientBase's API descriptor; its d override constructs a j_2 from
 * context, looper, settings, callbacks and listener, ignoring options.
 */
package sms;

import android.content.Context;
import android.os.Looper;

import k3.d_2;
import k3.k_2;

import z3.j_2;

final class SmsRetrieverClientBuilder extends j3.a_2.a_3 {
    @Override
    public final j3.a_2.f_2 d(Context context, Looper looper, l3.c_2 clientSettings, Object options, d_2 callbacks, k_2 listener) {
        return new j_2(context, looper, clientSettings, callbacks, listener);
    }
}
