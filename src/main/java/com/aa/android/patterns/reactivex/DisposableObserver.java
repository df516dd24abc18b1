/*
 * Tracks one upstream Disposable in an atomic reference and turns the first subscription and the
 * first effective dispose into the onSubscribe() and onDispose() hooks. isDisposed reads the same
 * reference.
 */
package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base observer which keeps track of the {@link Disposable} subscription.
 */
abstract class DisposableObserver implements LifecycleDisposable {

    protected DisposableObserver() {
        // Prevent outside instantiation
    }

    private final AtomicReference<Disposable> subscription = new AtomicReference<>();

    public final void onSubscribe(@NonNull Disposable subscription) {
        // setOnce accepts only the first subscription; a later one is disposed and reported with
        // this class name, and the hook is skipped.
        if (EndConsumerHelper.setOnce(this.subscription, subscription, getClass())) {
            onSubscribe();
        }
    }

    protected void onSubscribe() {
        // Optional implementation
    }

    @Override
    public final void dispose() {
        // Returns true only for the call that actually swaps in the disposed marker, so onDispose
        // runs at most once.
        if (DisposableHelper.dispose(subscription)) {
            onDispose();
        }
    }

    protected void onDispose() {
        // Optional implementation
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(subscription.get());
    }

}
