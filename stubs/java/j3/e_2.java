// Stand-in for Play services' GoogleApi<O> (com.google.android.gms.common.api.GoogleApi): the base of an API's client.
package j3;

import android.content.Context;

public abstract class e_2<O extends j3.a_2.d_2> {
    /**
     * Ignores its arguments, which Play services' GoogleApi stores.
     */
    protected e_2(Context context, j3.a_2<O> api, O options, a_2 settings) {
    }

    /** Stand-in for GoogleApi.Settings. */
    public static final class a_2 {
        /** DEFAULT_SETTINGS */
        public static final a_2 c = new a_2();

        private a_2() {
        }
    }
}
