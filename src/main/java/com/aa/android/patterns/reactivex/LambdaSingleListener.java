package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;

import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Class which puts parent-child relationship between {@link DisposableObserver disposables} and
 * one or more cascading lambda consumers.
 *
 * @param <T> The value type the observer is expecting to receive via {@link #onSuccess(Object)}.
 */
public final class LambdaSingleListener<T> extends BaseLambdaListener implements SingleObserver<T> {

    private final Consumer<? super T> onSuccess;

    private LambdaSingleListener(@NonNull Builder<T> builder) {
        super(builder);

        onSuccess = builder.onSuccess;
    }

    public void onSuccess(T value) {
        if (!isDisposed()) {
            // The listener is marked disposed before the callback, so only one of success or error
            // ever runs. lazySet is used because the source has already delivered.
            lazySet(DisposableHelper.DISPOSED);
            parent.delete(this);
            try {
                onSuccess.accept(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // The value has already been delivered, so a failing onSuccess goes to the global
                // handler instead of onError.
                RxJavaPlugins.onError(e);
            }
        }
    }

    /**
     * Create a {@link Builder builder} instance for the listener.
     *
     * @param <T> The value type the observer is expecting to receive via {@link #onSuccess(Object)}.
     * @return Instance of {@link Builder}.
     */
    @NonNull
    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /**
     * Builder for the listener.
     *
     * @param <T> The event type the observer is expecting to receive via {@link #onSuccess(Object)}.
     */
    public static final class Builder<T> extends
            BaseLambdaListener.Builder<LambdaSingleListener<T>, Builder<T>> {

        private Consumer<? super T> onSuccess = defaultConsumer();

        private Builder() {
        }

        /**
         * Optionally specify a {@code Consumer} to be called upon {@link #onSuccess(Object)}.
         *
         * @param onSuccess The {@code Consumer} to be called upon {@link #onSuccess(Object)}.
         * @return {@code this}
         */
        @NonNull
        public Builder<T> onSuccess(Consumer<? super T> onSuccess) {
            this.onSuccess = consumerOrDefault(onSuccess);
            return this;
        }

        /**
         * Optionally specify a single biconsumer to be notified of either success or failed
         * callbacks.
         *
         * @param onCallback Biconsumer to be called with either a success or error event.
         * @return {@code this}
         */
        @NonNull
        public Builder<T> onCallback(final BiConsumer<? super T, ? super Throwable> onCallback) {
            // The anonymous wrappers below are not RxChild, so the callback's own parent is
            // adopted here first.
            addParent(onCallback);
            // This replaces any onSuccess or onError set earlier on this builder.
            onSuccess(new Consumer<T>() {
                @Override
                public void accept(@NonNull T t) throws Exception {
                    // Success passes a null throwable and failure passes a null value. Callbacks
                    // should tell the cases apart by testing the throwable.
                    onCallback.accept(t, null);
                }
            });
            onError(new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    onCallback.accept(null, throwable);
                }
            });
            return this;
        }

        @NonNull
        @Override
        protected Builder<T> self() {
            return this;
        }

        @NonNull
        @Override
        public LambdaSingleListener<T> build() {
            return new LambdaSingleListener<>(this);
        }

    }

}
