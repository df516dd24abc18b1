package com.aa.android.util;

/**
 * Marks a screen that talks to the mobile web services itself (e.g. the launcher, which fetches the
 * app configuration).
 */
public interface MwsEndpointOwner {
}
