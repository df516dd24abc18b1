/*
 * Runs a subclass's callNetwork inside a retry loop, passes the result through handleResult, and
 * turns any failure into an AAErrorException. Three uses share this path. call throws on failure,
 * and executeSync folds the outcome into a CallableResult. execute hands a CallableRequest
 * wrapping this callable to the spice manager, so call runs there. Subclasses supply callNetwork
 * and may override getRetryPolicy, handleResult and withStore.
 */
package com.aa.android.network.api.callable;

import android.content.Context;

import com.aa.android.network.AASpicyManager;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.retry.AARetryPolicy;
import com.aa.android.network.retry.RetryPolicy;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Base class for {@link RestCallable} implementations that handle retry and normal control-flow.
 */
public abstract class BaseRestCallable<T> implements RestCallable<T> {
    /**
     * This class is handed to the spice request, so the manager knows what type the callable
     * produces.
     */
    private final Class<T> resultType;

    public BaseRestCallable(Class<T> resultType) {
        this.resultType = resultType;
    }

    @Override
    public final T call() throws AAErrorException {
        try {
            // handleResult runs only after the retry loop has succeeded, so it sees a single
            // result and is never retried itself.
            return handleResult(callInternal());
        } catch (final Exception e) {
            // Any exception from the retries or from handleResult, checked or not, goes through
            // AAErrorException.wrap, which keeps call's throws clause narrow.
            throw AAErrorException.wrap(e);
        }
    }

    @Override
    public SpiceRequest<T> createSpiceRequest() {
        return new CallableRequest<T>(resultType, this);
    }

    @Override
    public void execute(AASpicyManager manager, RequestListener<T> listener) {
        final SpiceRequest<T> request = createSpiceRequest();
        // The cast makes the compiler pick the manager's CachedSpiceRequest overload, so a
        // subclass whose createSpiceRequest returns a cached request gets that path.
        if (request instanceof CachedSpiceRequest) {
            final CachedSpiceRequest<T> cachedRequest = (CachedSpiceRequest<T>) request;
            manager.execute(cachedRequest, listener);
        } else {
            manager.execute(request, listener);
        }
    }

    @Override
    public CallableResult<T> executeSync() {
        try {
            // call already wraps every failure, so catching AAErrorException alone is enough to
            // build a failure result.
            return CallableResult.success(call());
        } catch (AAErrorException exception) {
            return CallableResult.failure(exception);
        }
    }

    @Override
    public Class<T> getResultType() {
        return resultType;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // A new policy is built on each call, so counts from one callInternal never carry into the
        // next.
        return new AARetryPolicy();
    }

    @Override
    public StoreCallable<T, ?> withStore(Context context, ReturnType returnType) {
        // Throws unless overridden; only a subclass that can cache its results should override it.
        throw new UnsupportedOperationException("Subclass must override withStore(Context, ReturnType) to use store");
    }

    @Override
    public StoreCallable<T, ?> withStore(Context context) {
        // The one-argument form defaults to FROM_CACHE_WITHIN_EXPIRY.
        return withStore(context, ReturnType.FROM_CACHE_WITHIN_EXPIRY);
    }

    /**
     * After each failure, callNetwork is retried, waiting the policy's delay, as long as
     * getRetryCount stays above zero and the thread is not interrupted. Example: counts of 2, 1, 0 after successive failures give
     * three attempts, and then the last exception is rethrown.
     */
    private T callInternal() throws Exception {
        T networkRequestResult = null;
        boolean success = false;
        Exception lastException = null;

        int tryCount;
        // The policy is fetched once per callInternal, so its count falls across the attempts of
        // this call only.
        final RetryPolicy retryPolicy = getRetryPolicy();
        do {
            try {
                networkRequestResult = callNetwork();
                success = true;
                // tryCount is set on success too, because the loop condition reads it and Java
                // requires it to be assigned on every path.
                tryCount = 0;
            } catch (Exception e) {
                lastException = e;
                // The policy is told of the failure before the remaining count is read, and that
                // count decides whether another attempt follows.
                retryPolicy.retry(lastException);
                tryCount = retryPolicy.getRetryCount();
                if (tryCount > 0) {
                    // No sleep follows the last failure, so a final failure is rethrown at once.
                    sleep(retryPolicy.getDelayBeforeRetry());
                }
            }
        } while (!success && tryCount > 0 && !Thread.currentThread().isInterrupted());

        if (!success) {
            // lastException is non-null here, because success stays false only when the catch
            // block ran at least once.
            throw lastException;
        }

        return networkRequestResult;
    }

    protected abstract T callNetwork() throws Exception;

    @Override
    public T handleResult(T data) throws Exception {
        return data;
    }

    /**
     * An interrupt cuts the delay short and is kept on the thread, which ends the retry loop.
     */
    private void sleep(long delayMillis) {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
