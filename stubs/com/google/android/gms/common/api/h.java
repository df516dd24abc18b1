package com.google.android.gms.common.api;

import android.os.Bundle;

/**
 * Stand-in for the watch app's minified name of the data-layer client's connection callbacks
 * (GoogleApiClient.ConnectionCallbacks).
 */
public interface h {
    /** onConnected */
    void a(Bundle connectionHint);

    /** onConnectionSuspended */
    void a(int cause);
}
