package com.google.android.gms.wearable;

/**
 * Stand-in for the watch app's minified name of a data-layer message (MessageEvent).
 */
public interface m {
    /** getPath */
    String a();

    /** getRequestId */
    int b();

    /** getData */
    byte[] c();
}
