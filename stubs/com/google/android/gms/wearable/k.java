package com.google.android.gms.wearable;

/**
 * Stand-in for the watch app's minified name of the data-layer message listener
 * (MessageApi.MessageListener).
 */
public interface k {
    /** onMessageReceived */
    void a(m messageEvent);
}
