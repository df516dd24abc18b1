/*
 * Applies the same scheme to a SingleObserver. onSuccess removes the observer before calling it,
 * so success or error reaches it at most once and the reference is then released. If onSuccess
 * throws, the upstream is disposed and the exception goes to that same observer's onError,
 * combined with any dispose failure.
 */
package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

/**
 * Same as {@link WeakObserver} except that this is a {@link SingleObserver}
 *
 * @param <T> - Class being observed
 */
public final class WeakSingleObserver<T> extends WeakBaseObserver<SingleObserver<? super T>> implements SingleObserver<T> {

    /**
     * Constructs a weak observer from the given {@link SingleObserver}
     */
    private WeakSingleObserver(SingleObserver<? super T> observer) {
        super(observer);
    }

    /**
     * Constructs a weak observer from the given observer
     */
    static <T> WeakSingleObserver<T> create(SingleObserver<? super T> observer) {
        return new WeakSingleObserver<>(observer);
    }

    @Override
    void onSubscribe(@NonNull SingleObserver<? super T> actual, @NonNull Disposable disposable) {
        actual.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(@NonNull T item) {
        // Removing first means that a concurrent onError finds nothing to call.
        final SingleObserver<? super T> value = remove();
        if (value != null) {
            try {
                value.onSuccess(item);
            } catch (Exception exception) {
                Exceptions.throwIfFatal(exception);
                // The observer was already removed above, so the same reference is reused for the
                // error.
                final SingleObserver<? super T> remove = value;

                try {
                    dispose();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    onError(this, remove, new CompositeException(exception, e));
                    return;
                }
                onError(this, remove, exception);
            }
        }
    }

    @Override
    void onError(@NonNull SingleObserver<? super T> actual, @NonNull Throwable e) {
        actual.onError(e);
    }
}
