package com.aa.android.network.api.callable;

import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

/**
 * Implementation of {@link SpiceRequest} that doesn't make a network call by itself, but instead
 * delegates to an instance of {@link Callable}.
 */
public class CallableRequest<T> extends SpiceRequest<T> {
    private final java.util.concurrent.Callable<T> callable;

    public CallableRequest(Class<T> resultType, java.util.concurrent.Callable<T> callable) {
        super(resultType);
        this.callable = callable;
        // RoboSpice retries are turned off; retrying is left to the wrapped callable, such as the
        // policy loop in BaseRestCallable.
        setRetryPolicy(new DefaultRetryPolicy(0, 0, 0));
    }

    @Override
    public T loadDataFromNetwork() throws Exception {
        return callable.call();
    }

    @Override
    public String toString() {
        return "CallableRequest{" +
                "resultType=" + getResultType() +
                '}';
    }
}
