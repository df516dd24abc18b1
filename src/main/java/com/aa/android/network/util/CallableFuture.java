/*
 * Wraps a callable in a future that starts its own work on demand: the untimed get runs the task
 * on the calling thread, while the timed get hands it to an executor so the wait can time out.
 */
package com.aa.android.network.util;

import androidx.annotation.NonNull;

import com.aa.android.util.AAExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CallableFuture<T> extends FutureTask<T> implements Callable<T> {

    private final Executor executor;

    private CallableFuture(final Executor executor, final Callable<T> callable) {
        super(callable);

        this.executor = executor;
    }

    public static <T> CallableFuture<T> wrap(final Callable<T> callable) {
        return wrap(AAExecutors.NETWORK_EXECUTOR, callable);
    }

    public static <T> CallableFuture<T> wrap(final Executor executor, final Callable<T> callable) {
        return new CallableFuture<>(executor, callable);
    }

    @Override
    public T call() throws Exception {
        return get();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        if (!isDone()) {
            // FutureTask runs the work at most once, so if another thread already started it this
            // returns and the get below blocks for that result.
            run();
        }

        return super.get();
    }

    @Override
    public T get(final long timeout, @NonNull final TimeUnit unit) throws InterruptedException, ExecutionException,
            TimeoutException {
        if (!isDone()) {
            // If no other caller starts the task, this submission is what lets the timed wait
            // finish before its timeout.
            executor.execute(this);
        }

        return super.get(timeout, unit);
    }
}
