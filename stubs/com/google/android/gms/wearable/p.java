package com.google.android.gms.wearable;

/**
 * Stand-in for the watch app's minified name of the data-layer node listener
 * (NodeApi.NodeListener).
 */
public interface p {
    /** onPeerConnected */
    void a(n peer);

    /** onPeerDisconnected */
    void b(n peer);
}
