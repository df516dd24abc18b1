package com.aa.android.network.api.callable;

import com.aa.android.network.exceptions.AAErrorException;

/**
 * A {@link java.util.concurrent.Callable} whose {@link #call()} only throws {@link AAErrorException}.
 */
public interface Callable<T> extends java.util.concurrent.Callable<T> {
    /**
     * The throws clause is narrowed so callers need to handle only AAErrorException.
     */
    @Override
    T call() throws AAErrorException;
}
