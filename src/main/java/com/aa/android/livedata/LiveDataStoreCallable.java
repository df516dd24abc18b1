/*
 * Adapts a StoreCallable to LiveDataCallable by wrapping its synchronous executeSync call in a
 * Callable. The data of a successful result becomes the value, and a failed result's exception is
 * rethrown so the parent records it.
 */
package com.aa.android.livedata;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.exceptions.AAErrorException;

import java.util.concurrent.Callable;

public class LiveDataStoreCallable<T> extends LiveDataCallable<T> {
    public LiveDataStoreCallable(final StoreCallable storeCallable) {
        super(new Callable<T>() {
            public T call() throws AAErrorException {
                final CallableResult result = storeCallable.executeSync();
                // A null result, or a failed one with no exception, returns null; the parent then
                // records success and posts null.
                if (result != null && result.isSuccess()) {
                    return (T) result.getData();
                }
                else if (result != null && result.getException() != null)
                    throw result.getException();
                else return null;
            }
        });
    }
}
