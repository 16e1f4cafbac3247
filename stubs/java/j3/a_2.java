// Stand-in for Play services' Api<O> (com.google.android.gms.common.api.Api): declares an API from its name, client builder and key.
package j3;

import android.content.Context;
import android.os.Looper;

public final class a_2<O extends a_2.d_2> {
    public <C extends f_2> a_2(String name, a_3<C, O> clientBuilder, g_2<C> clientKey) {
    }

    /** Stand-in for Api.AbstractClientBuilder: builds an API's client. */
    public abstract static class a_3<T extends f_2, O> {
        /** buildClient with the internal connection callbacks; a builder that uses them overrides it. */
        public T d(Context context, Looper looper, l3.c_2 clientSettings, O options, k3.d_2 callbacks, k3.k_2 listener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    /** Stand-in for Api.ApiOptions. */
    public interface d_2 {
        /** Stand-in for Api.ApiOptions.NoOptions. */
        final class d_3 implements d_2 {
            private d_3() {
            }
        }
    }

    /** Stand-in for Api.Client. */
    public interface f_2 {
    }

    /** Stand-in for Api.ClientKey. */
    public static final class g_2<C extends f_2> {
    }
}
