/*
 * Abstract client base tied to a static API descriptor named "SmsRetriever.API", built from a
 * static key and SmsRetrieverClientBuilder, which the constructor hands to the superclass.
 * Subclasses supply startSmsRetriever, returning a Task.
 */
package sms;

import android.content.Context;

import tasks.Task;

import j3.e_2;

import z3.j_2;

public abstract class SmsRetrieverClientBase extends e_2<j3.a_2.d_2.d_3> {
    private static final j3.a_2.g_2<j_2>   CLIENT_KEY     = new j3.a_2.g_2<>();
    private static final j3.a_2.a_3<j_2, j3.a_2.d_2.d_3>   CLIENT_BUILDER = new SmsRetrieverClientBuilder();
    private static final j3.a_2<j3.a_2.d_2.d_3> API = new j3.a_2<>("SmsRetriever.API", CLIENT_BUILDER, CLIENT_KEY);

    public SmsRetrieverClientBase(Context context) {
        super(context, API, null, e_2.a_2.c);
    }

    public abstract Task<Void> startSmsRetriever();
}
