package com.google.android.gms.wearable;

/**
 * Stand-in for the data-layer message type (MessageEvent) as it is named in the watch app's
 * boarding-pass screens, which come from another minified build than MainActivity. Those screens
 * only take it as a parameter of BoardingPassListener callbacks; nothing is called on it.
 */
public interface x {
}
