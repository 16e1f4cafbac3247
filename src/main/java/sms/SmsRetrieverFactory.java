/*
 * create builds a new i_2 on each call and returns it typed as SmsRetrieverClientBase.
 */
package sms;

import android.content.Context;

import z3.i_2;

public final class SmsRetrieverFactory {
    public static SmsRetrieverClientBase create(Context context) {
        return new i_2(context);
    }

}
