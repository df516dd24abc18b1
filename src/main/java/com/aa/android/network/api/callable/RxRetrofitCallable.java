/*
 * Gives subclasses a Retrofit service for the API type from a given or default adapter, without
 * BaseRestCallable's retry or caching.
 */
package com.aa.android.network.api.callable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.api.client.AARestAdapterBase;

import retrofit.RestAdapter;

/**
 * Provides a Retrofit service of the given API type.
 */
public abstract class RxRetrofitCallable<T, R> {

    private final RestAdapter restAdapter;
    private final Class<T> resultType;
    protected final Class<R> apiType;

    public RxRetrofitCallable(Class<T> resultType, Class<R> apiType) {
        this(null, resultType, apiType);
    }

    public RxRetrofitCallable(RestAdapter restAdapter, Class<T> resultType, Class<R> apiType) {
        this.resultType = resultType;
        // getRestAdapter is called from the constructor, so an override runs before the subclass's
        // own fields are set.
        this.restAdapter = restAdapter == null ? getRestAdapter() : restAdapter;
        this.apiType = apiType;
    }

    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getDefault(AALibUtils.get().getContext());
    }

    public R getService() {
        // Each call creates a new service proxy.
        return restAdapter.create(apiType);
    }
}
