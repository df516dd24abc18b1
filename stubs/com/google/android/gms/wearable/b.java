package com.google.android.gms.wearable;

/**
 * Stand-in for the watch app's minified name of the data-layer data listener
 * (DataApi.DataListener).
 */
public interface b {
    /** onDataChanged */
    void a(e dataEvents);
}
