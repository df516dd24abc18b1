package com.aa.android.util;

/**
 * Marks a screen that talks to the mobile web services itself (e.g. the launcher, which fetches the
 * app configuration).
 */
public interface MwsEndpointOwner {

    /**
     * The mobile web services endpoint was set (from the debug tools); endpointChanged tells whether
     * it differs from the old one.
     */
    void afterSettingMWSEndpoint(String oldEndpoint, String newEndpoint, boolean endpointChanged);
}
