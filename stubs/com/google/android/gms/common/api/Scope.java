package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' OAuth scope (a sign-in service, not rebuilt): a named scope.
 */
public final class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
