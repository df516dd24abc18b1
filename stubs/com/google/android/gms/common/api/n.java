package com.google.android.gms.common.api;

/**
 * Stand-in for the data-layer client type (GoogleApiClient) as it is named in the watch app's
 * boarding-pass screens, which come from another minified build than MainActivity. Those screens
 * only take it as a parameter of BoardingPassListener callbacks; nothing is called on it.
 */
public abstract class n {
}
