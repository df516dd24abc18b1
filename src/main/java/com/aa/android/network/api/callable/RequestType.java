/*
 * Chooses whether CachedRetrofitCallable attaches a cache key; UNCACHED sends a null key.
 */
package com.aa.android.network.api.callable;

/**
 * @see CachedRetrofitCallable
 */
public enum RequestType {
    CACHED, UNCACHED
}
