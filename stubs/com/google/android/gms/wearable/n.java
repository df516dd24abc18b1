package com.google.android.gms.wearable;

/**
 * Stand-in for the watch app's minified name of a data-layer node (Node): a connected device.
 */
public interface n {
    /** getId */
    String a();
}
