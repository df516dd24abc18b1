package com.aa.android.network.model;

/**
 * Only declares the cache-load hook; implementers decide what it restores.
 */
public interface AASpicyObject {

    /**
     * Called after the object has been loaded from the cache.
     */
    void onLoadFromCache();
}
