// Stand-in for Play services' Scope (play-services-basement): an OAuth scope name.
package com.google.android.gms.common.api;

public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        // Accepts null or empty, which the library rejects.
        this.scopeUri = scopeUri;
    }
}
