/*
 * Runs a Retrofit API call as the network step of BaseRestCallable, which gives it the retry loop
 * and error wrapping. Subclasses get a fresh service on each attempt.
 */
package com.aa.android.network.api.callable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.api.client.AARestAdapterBase;

import retrofit.RestAdapter;

/**
 * Subclasses implement {@link RetrofitCallable#call(Object)}
 * and query the service passed as its parameter.
 */
public abstract class RetrofitCallable<T, R> extends BaseRestCallable<T> {

    private final RestAdapter restAdapter;
    private final Class<R> apiType;

    public RetrofitCallable(Class<T> resultType, Class<R> apiType) {
        this(null, resultType, apiType);
    }

    public RetrofitCallable(RestAdapter restAdapter, Class<T> resultType, Class<R> apiType) {
        super(resultType);
        // A null adapter is replaced by the default one, built from the library's application
        // context.
        this.restAdapter = restAdapter == null ?
                AARestAdapterBase.getDefault(AALibUtils.get().getContext()) : restAdapter;
        this.apiType = apiType;
    }

    protected abstract T call(R service) throws Exception;

    @Override
    public final T callNetwork() throws Exception {
        // The service proxy is created on every attempt, including each retry.
        final R service = restAdapter.create(apiType);
        return call(service);
    }
}
