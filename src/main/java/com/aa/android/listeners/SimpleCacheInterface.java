package com.aa.android.listeners;

/**
 * A key-value cache of objects by class and key.
 */
public interface SimpleCacheInterface {
    <T> T getData(Class<T> clazz, Object cacheKey);

    <T> T putData(T data, Object cacheKey);
}
