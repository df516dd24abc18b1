package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * An abstract class that manages the boilerplate of observers for the
 * Reactive X series of libraries.
 *
 * This class is a template method; sub classes must implement
 * {@link #onSubscribe(Object, Disposable)}
 * {@link #onError(Object, Throwable)}
 * to notify Observers of lifecycle events.
 *
 * @param <T> - Class being observed
 * @see ValueDisposable
 */
abstract class WeakBaseObserver<T> implements Disposable {

    /**
     * The internal value of this disposable holding onto the {@link T} and
     * {@link Disposable} that can be atomically updated.
     */
    private final ValueDisposable<T> mActual;

    /**
     * Constructs a BaseObserver holding the given subject.
     */
    WeakBaseObserver(@NonNull T subject) {
        // The subject stays held until it is removed or this observer is disposed.
        mActual = ValueDisposable.create(subject);
    }

    /**
     * Removes the held object and forwards the error to it, if it was still there.
     */
    protected static <T> void onError(
            @NonNull WeakBaseObserver<T> base,
            @NonNull Throwable e) {

        // Removing first delivers the error at most once and releases the subject. A later
        // terminal call finds null.
        onError(base, base.remove(), e);

    }

    /**
     * Forwards the error to the given object if it is not null. Errors thrown
     * while doing so go to {@link RxJavaPlugins}.
     */
    protected static <T> void onError(
            @NonNull WeakBaseObserver<T> base,
            @Nullable T actual,
            @NonNull Throwable e) {

        // Null when completion, an earlier error or dispose already released the subject.
        if (actual != null) {
            try {
                base.onError(actual, e);
            } catch (Exception exception) {
                // Fatal errors are rethrown. Others go to the plugins together with the error
                // being delivered.
                Exceptions.throwIfFatal(exception);
                RxJavaPlugins.onError(new CompositeException(e, exception));
            }
        }
    }

    /**
     * Get the held {@code T} if it is still there.
     */
    @Nullable
    final T get() {
        return mActual.get();
    }

    /**
     * Atomically removes {@code T}.
     * @return The removed value, or null if there was none
     */
    @Nullable
    final T remove() {
        return mActual.remove();
    }

    /**
     * Only the first disposable is accepted. Downstream receives this wrapper rather than the
     * upstream disposable, so disposing it also releases the held subject.
     */
    public final void onSubscribe(@NonNull Disposable disposable) {

        final T actual = mActual.setOnce(disposable, getClass());

        if (actual != null) {
            try {
                onSubscribe(actual, this);
            } catch (Exception exception) {
                Exceptions.throwIfFatal(exception);
                try {
                    // If the downstream onSubscribe throws, the upstream is disposed and the
                    // subject released. The exception goes to the plugins, combined with any
                    // failure from dispose.
                    mActual.dispose();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(new CompositeException(exception, e));
                    return;
                }
                RxJavaPlugins.onError(exception);
            }
        }
    }

    public final void onError(@NonNull Throwable e) {
        WeakBaseObserver.onError(this, e);
    }


    @Override
    public final boolean isDisposed() {
        return mActual.isDisposed();
    }

    @Override
    public final void dispose() {
        mActual.dispose();
    }

    /**
     * Hook that forwards onSubscribe to the held subject. The disposable passed in is this
     * wrapper.
     */
    abstract void onSubscribe(@NonNull T actual, @NonNull Disposable disposable);

    abstract void onError(@NonNull T actual, @NonNull Throwable e);
}
