/*
 * Sends a Retrofit call through the spice manager as a CachedSpiceRequest, so the manager's cache
 * can answer it. RequestType decides whether a cache key from getCacheKey is attached. ReturnType
 * decides the cache duration given to the request. Subclasses supply the key and the default
 * duration.
 */
package com.aa.android.network.api.callable;

import com.aa.android.network.AASpicyManager;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.RestAdapter;

public abstract class CachedRetrofitCallable<T, R> extends RetrofitCallable<T, R> {

    private final RequestType requestType;
    private final ReturnType returnType;

    protected CachedRetrofitCallable(Class<T> resultType, Class<R> apiType) {
        // A null adapter makes RetrofitCallable fall back to its default adapter.
        this(null, resultType, apiType);
    }

    protected CachedRetrofitCallable(RestAdapter restAdapter, Class<T> resultType, Class<R> apiType) {
        // Defaults to a cached request that returns data within the default duration.
        this(restAdapter, resultType, apiType, RequestType.CACHED, ReturnType.FROM_CACHE_WITHIN_EXPIRY);
    }

    protected CachedRetrofitCallable(Class<T> resultType, Class<R> apiType, RequestType requestType, ReturnType returnType) {
        this (null, resultType, apiType, requestType, returnType);
    }

    protected CachedRetrofitCallable(RestAdapter restAdapter, Class<T> resultType, Class<R> apiType, RequestType requestType, ReturnType returnType) {
        super(restAdapter, resultType, apiType);
        this.requestType = requestType;
        this.returnType = returnType;
    }

    @Override
    public void execute(AASpicyManager manager, RequestListener<T> listener) {
        // Unlike the base execute, this always wraps the request with a key and duration, even for
        // UNCACHED, where the key is null.
        final CachedSpiceRequest<T> cachedRequest = createCachedRequest();
        manager.execute(cachedRequest, listener);
    }

    public void getFromCacheAndLoadFromNetworkIfExpired(AASpicyManager manager, RequestListener<T> listener) {
        final CachedSpiceRequest<T> cachedRequest = createCachedRequest();
        manager.getFromCacheAndLoadFromNetworkIfExpired(cachedRequest, listener);
    }

    public CachedSpiceRequest<T> createCachedRequest() {
        final SpiceRequest<T> request = createSpiceRequest();
        return new CachedSpiceRequest<T>(request, getCacheKeyInternal(), getCacheDurationInternal());
    }

    /**
     * UNCACHED gives a null key, and getCacheKey is not called.
     */
    private Object getCacheKeyInternal() {
        return requestType == RequestType.CACHED ? getCacheKey() : null;
    }

    private long getCacheDurationInternal() {
        // FROM_CACHE_ALWAYS maps to 0 and FROM_SERVER to -1, RoboSpice's durations for always
        // returning cached data and always treating it as expired. Any other value uses the
        // subclass's default, and a null returnType throws NullPointerException at the switch.
        switch (returnType) {
            case FROM_CACHE_ALWAYS:
                return 0L;
            case FROM_SERVER:
                return -1L;
            default:
                return getDefaultCacheDuration();
        }
    }

    protected abstract Object getCacheKey();

    protected abstract long getDefaultCacheDuration();
}
