package com.aa.android.network.store;

/**
 * Specifies the return type when requesting cached data.
 */
public enum ReturnType {
    /**
     * Cached data is never considered expired.
     */
    FROM_CACHE_ALWAYS,
    /**
     * Cached data is considered expired once it is older than the given expiry.
     */
    FROM_CACHE_WITHIN_EXPIRY,
    /**
     * Cached data is always considered expired.
     */
    FROM_SERVER
}
