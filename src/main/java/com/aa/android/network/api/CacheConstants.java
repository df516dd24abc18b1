package com.aa.android.network.api;

/**
 * Constants used for caching within the network layer.
 */
public interface CacheConstants {

    /**
     * All cache keys should use this prefix.
     */
    String CACHE_PREFIX = "AA:CACHE:";
}
