/*
 * Contract for work that runs synchronously through call or executeSync, or asynchronously through
 * a spice manager. It also exposes a retry policy and a result type, and can be wrapped in a
 * store-backed callable.
 */
package com.aa.android.network.api.callable;

import android.content.Context;

import com.aa.android.network.AASpicyManager;
import com.aa.android.network.retry.RetryPolicy;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Interface for callables that can work both asynchronously and synchronously, with a {@link
 * RetryPolicy}.
 */
public interface RestCallable<T> extends Callable<T>, ResultHandler<T> {
    SpiceRequest<T> createSpiceRequest();

    void execute(AASpicyManager spiceManager, RequestListener<T> listener);

    StoreCallable<T, ?> withStore(Context context);

    StoreCallable<T, ?> withStore(Context context, ReturnType returnType);

    RetryPolicy getRetryPolicy();

    Class<T> getResultType();

    CallableResult<T> executeSync();
}
