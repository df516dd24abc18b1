package com.aa.android.model;

/**
 * An object the cache can restore; told when it has been loaded from the cache.
 */
public interface AASpicyObject {

    /**
     * Called after the object has been loaded from the cache.
     */
    void onLoadFromCache();
}
