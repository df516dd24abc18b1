package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the watch app's minified name of the data-layer listener service
 * (WearableListenerService). On a device the data layer binds to it and calls these callbacks; no
 * data layer is available here, so the service is never bound and the callbacks do nothing unless
 * a subclass overrides them.
 */
public abstract class v extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** onDataChanged */
    public void a(e dataEvents) {
    }

    /** onMessageReceived */
    public void a(m messageEvent) {
    }

    /** onPeerConnected */
    public void a(n peer) {
    }

    /** onPeerDisconnected */
    public void b(n peer) {
    }
}
