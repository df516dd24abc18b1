package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the watch app's minified name of the data-layer client builder
 * (GoogleApiClient.Builder): collects the connection callbacks and builds an {@link f}.
 */
public final class g {
    private final List<h> connectionCallbacks = new ArrayList<>();

    public g(Context context) {
    }

    /** addApi: the stand-in data layer serves every API. */
    public g a(Api<?> api) {
        return this;
    }

    /** addConnectionCallbacks */
    public g a(h callbacks) {
        connectionCallbacks.add(callbacks);
        return this;
    }

    /** addOnConnectionFailedListener: connecting to the stand-in never fails. */
    public g a(i listener) {
        return this;
    }

    /** build */
    public f b() {
        return new f(connectionCallbacks);
    }
}
