package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the watch app's minified name of the data-layer client (GoogleApiClient). The data
 * layer is a device service that is not available here; this client connects to the in-process
 * stand-in of it (see com.google.android.gms.wearable.r), so connecting always succeeds and no
 * failure listener is ever called.
 * Connection callbacks are delivered on the main thread, as the library does.
 */
public final class f {
    private final List<h> connectionCallbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    f(List<h> connectionCallbacks) {
        this.connectionCallbacks = new ArrayList<>(connectionCallbacks);
    }

    public boolean isConnected() {
        return connected;
    }

    /** connect: reports onConnected to the callbacks on the main thread. */
    public void a() {
        if (connected) {
            return;
        }
        connected = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    return;
                }
                for (h callbacks : connectionCallbacks) {
                    callbacks.a((android.os.Bundle) null);
                }
            }
        });
    }

    /** blockingConnect */
    public com.google.android.gms.common.a a(long timeout, TimeUnit unit) {
        connected = true;
        return new com.google.android.gms.common.a(com.google.android.gms.common.a.SUCCESS, null);
    }

    /** disconnect */
    public void b() {
        connected = false;
    }
}
