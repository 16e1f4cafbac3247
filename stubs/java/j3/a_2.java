// Stand-in for Play services' Api (play-services-base): an API's name, client builder and client key.
package j3;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;

public final class a_2<O extends a_2.d_2> {

    /**
     * Ignores its arguments; Play services' Api keeps the name, builder and key, and returns the
     * name from getName.
     */
    public <C extends f_2> a_2(String name, a_3<C, O> clientBuilder, g_2<C> clientKey) {
    }

    /** Api.AbstractClientBuilder. */
    public abstract static class a_3<T extends f_2, O> {

        /** buildClient with the GoogleApiClient callbacks. */
        public T c(Context context, Looper looper, l3.c_2 clientSettings, O options,
                ApiClient.ConnectionCallbacks connectedListener, ApiClient.OnConnectionFailedListener connectionFailedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        /** buildClient with the internal connection callbacks; a builder that uses them overrides it. */
        public T d(Context context, Looper looper, l3.c_2 clientSettings, O options, k3.d_2 callbacks, k3.k_2 listener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    /** Api.ApiOptions. */
    public interface d_2 {
        /** Api.ApiOptions.Optional. */
        interface c_2 extends d_2 {
        }

        /** Api.ApiOptions.NoOptions. */
        final class d_3 implements d_2 {
            private d_3() {
            }
        }
    }

    /** Api.Client. */
    public interface f_2 {
    }

    /** Api.ClientKey. */
    public static final class g_2<C extends f_2> {
    }
}
