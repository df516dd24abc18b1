/*
 * Wraps an Observer so that the reference to it is released at terminal events. onNext forwards
 * only while the observer is still held. onComplete and errors remove it before calling it, so
 * each terminal event reaches it at most once. If the wrapped onNext throws, the observer is
 * removed, the upstream is disposed, and the exception goes to that observer's onError. A failing
 * onComplete goes to RxJavaPlugins.
 */
package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Provides an implementation for wrapping an {@link Observer}
 * that can be released when disposed or completed.
 *
 * @param <T> - Class being observed
 * @see WeakBaseObserver
 */
public final class WeakObserver<T> extends WeakBaseObserver<Observer<? super T>> implements Observer<T> {

    /**
     * Constructs a weak observer from the given observer
     */
    private WeakObserver(Observer<? super T> observer) {
        super(observer);
    }

    /**
     * Constructs a weak observer from the given observer
     */
    static <T> WeakObserver<T> create(Observer<? super T> observer) {
        return new WeakObserver<>(observer);
    }

    @Override
    void onSubscribe(@NonNull Observer<? super T> actual, @NonNull Disposable disposable) {
        actual.onSubscribe(disposable);
    }

    @Override
    public void onNext(@NonNull T item) {
        // Null after remove or dispose, so items arriving after a terminal event are dropped.
        final Observer<? super T> actual = get();
        if (actual != null) {
            try {
                actual.onNext(item);
            } catch (Exception exception) {
                Exceptions.throwIfFatal(exception);
                // Taken out before dispose clears the state, so the error can still reach this
                // observer. The result is null if another thread removed it first, and then no
                // error is delivered.
                final Observer<? super T> remove = remove();

                try {
                    dispose();
                } catch (Throwable e) {
                   Exceptions.throwIfFatal(e);
                   // Both the item failure and the dispose failure are passed on together.
                   onError(this, remove, new CompositeException(exception, e));
                   return;
                }
                onError(this, remove, exception);
            }
        }
    }

    @Override
    void onError(@NonNull Observer<? super T> actual, @NonNull Throwable e) {
        actual.onError(e);
    }

    @Override
    public void onComplete() {
        final Observer<? super T> value = remove();
        if (value != null) {
            try {
                value.onComplete();
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }
}
