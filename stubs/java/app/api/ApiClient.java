// Stand-in for Play services' GoogleApiClient: a built client reports itself connected to its callbacks.
package app.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

/**
 * There is no Play services process to bind to, so build() reports onConnected (with a null
 * connection hint) to every ConnectionCallbacks at once, on the calling thread. The stand-in
 * has one API (sign-in, see app.auth.AuthApis) and needs nothing from its options; connecting
 * signs nobody in.
 */
public abstract class ApiClient {

    private ApiClient() {
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        public <O extends j3.a_2.d_2> Builder addApi(j3.a_2<O> api, O options) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /**
         * The listener is dropped, so no failure is ever reported, whereas GoogleApiClient reports
         * connection failures to it.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public ApiClient build() {
            ApiClient client = new ApiClient() {
            };
            for (ConnectionCallbacks listener : callbacks)
                listener.onConnected(null);
            return client;
        }
    }
}
