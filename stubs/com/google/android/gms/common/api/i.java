package com.google.android.gms.common.api;

/**
 * Stand-in for the watch app's minified name of the data-layer client's failure listener
 * (GoogleApiClient.OnConnectionFailedListener).
 */
public interface i {
    /** onConnectionFailed */
    void a(com.google.android.gms.common.a result);
}
