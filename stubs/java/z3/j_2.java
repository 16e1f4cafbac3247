// Stand-in for the SMS retriever's Api.Client (Play services auth-api-phone).
package z3;

import android.content.Context;
import android.os.Looper;

import j3.a_2;

import k3.d_2;
import k3.k_2;

import l3.c_2;

public class j_2 implements a_2.f_2 {
    /**
     * Ignores its arguments, while the real client connects to Play services.
     */
    public j_2(Context context, Looper looper, c_2 clientSettings, d_2 callbacks, k_2 listener) {
    }
}
