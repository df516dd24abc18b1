package com.google.android.gms.wearable;

/**
 * Stand-in for the watch app's minified name of a data-layer change (DataEvent).
 */
public interface d {
    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;

    /** getDataItem */
    i b();

    /** getType: {@link #TYPE_CHANGED} or {@link #TYPE_DELETED} */
    int c();
}
