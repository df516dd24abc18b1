package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Class which puts parent-child relationship between {@link DisposableObserver disposables} and
 * one or more cascading lambda consumers.
 *
 * @param <T> The event type the observer is expecting to receive via {@link #onNext(Object)}.
 */
public final class LambdaListener<T> extends BaseLambdaListener implements Observer<T> {

    private final Consumer<? super T> onNext;
    private final Action onComplete;

    private LambdaListener(@NonNull Builder<T> builder) {
        super(builder);

        onNext = builder.onNext;
        onComplete = builder.onComplete;
    }

    public void onNext(T value) {
        // Items arriving after termination or disposal are dropped.
        if (!isDisposed()) {
            try {
                onNext.accept(value);
            } catch (Throwable e) {
                // Fatal errors are rethrown. Otherwise upstream is cancelled and the failure
                // becomes this listener's onError. get() still holds upstream here because the
                // listener is not yet disposed.
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    public void onComplete() {
        if (!isDisposed()) {
            // The listener is marked disposed before the callback, so only one terminal event
            // runs. lazySet is used because upstream has already finished.
            lazySet(DisposableHelper.DISPOSED);
            parent.delete(this);
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // The stream has already completed, so a failing onComplete goes to the global
                // handler instead of onError.
                RxJavaPlugins.onError(e);
            }
        }
    }

    /**
     * Create a {@link Builder builder} instance for the listener.
     *
     * @param <T> The event type the observer is expecting to receive via {@link #onNext(Object)}.
     * @return Instance of {@link Builder}.
     */
    @NonNull
    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /**
     * Builder for the listener.
     *
     * @param <T> The event type the observer is expecting to receive via {@link #onNext(Object)}.
     */
    public static final class Builder<T> extends BaseLambdaListener.Builder<LambdaListener<T>, Builder<T>> {

        /**
         * Unset callbacks only log when they are invoked.
         */
        private Consumer<? super T> onNext = defaultConsumer();
        private Action onComplete = defaultAction();

        private Builder() {
        }

        /**
         * Optionally specify a {@code Consumer} to be called upon {@link #onNext(Object)}.
         *
         * @param onNext The {@code Consumer} to be called upon {@link #onNext(Object)}.
         * @return {@code this}
         */
        @NonNull
        public Builder<T> onNext(Consumer<? super T> onNext) {
            // Null restores the logging default. An ObserverParent consumer also binds the
            // listener to that parent, unless a parent was set earlier.
            this.onNext = consumerOrDefault(onNext);
            return this;
        }

        /**
         * Optionally specify a {@code Action} to be called upon {@link #onComplete()}.
         *
         * @param onComplete The {@code Action} to be called upon {@link #onComplete()}.
         * @return {@code this}
         */
        @NonNull
        public Builder<T> onComplete(Action onComplete) {
            this.onComplete = actionOrDefault(onComplete);
            return this;
        }

        @NonNull
        @Override
        protected Builder<T> self() {
            return this;
        }

        @NonNull
        @Override
        public LambdaListener<T> build() {
            return new LambdaListener<>(this);
        }

    }

}
