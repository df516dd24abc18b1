package com.aa.android.network.api.callable;

/**
 * Store callables never treat FROM_CACHE_ALWAYS as expired. CachedRetrofitCallable maps it to
 * cache duration 0 and maps FROM_SERVER to -1.
 */
public enum ReturnType {
    /**
     * Return data from the cache whenever possible (regardless of how old it is) without hitting the network
     */
    FROM_CACHE_ALWAYS,

    /**
     * Return data from the cache when it is within the default expiry duration.
     */
    FROM_CACHE_WITHIN_EXPIRY,

    /**
     * Fetch a fresh copy from the server, then store it in the cache for subsequent use
     */
    FROM_SERVER
}
