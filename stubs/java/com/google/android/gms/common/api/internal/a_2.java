// Stand-in for Play services' BaseImplementation.ApiMethodImpl (play-services-base): an API call on a client.
package com.google.android.gms.common.api.internal;

import app.api.ApiClient;

public abstract class a_2<R extends j3.k_2, A extends j3.a_2.f_2> {

    private final j3.a_2<?> api;
    private final ApiClient client;

    protected a_2(j3.a_2<?> api, ApiClient client) {
        this.api = api;
        this.client = client;
    }
}
