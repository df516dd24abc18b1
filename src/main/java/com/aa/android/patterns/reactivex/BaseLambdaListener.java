package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Class which puts parent-child relationship between {@link DisposableObserver disposables} and
 * one or more cascading lambda consumers.
 */
public abstract class BaseLambdaListener extends AtomicReference<Disposable> implements
        LifecycleDisposable {

    private static final String TAG = "BaseLambdaListener";

    final DisposableContainer parent;

    private final Consumer<? super Disposable> onSubscribe;
    private final Consumer<? super Throwable> onError;

    BaseLambdaListener(@NonNull Builder<?, ?> builder) {
        parent = builder.parent;
        onSubscribe = builder.onSubscribe;
        onError = builder.onError;
    }

    /**
     * setOnce refuses any second subscription. If the parent rejects the listener, the onSubscribe
     * consumer is never called.
     */
    public final void onSubscribe(@NonNull Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            // Register with the parent so its lifecycle can dispose this listener.
            if (parent.add(this)) {
                try {
                    onSubscribe.accept(this);
                } catch (Throwable e) {
                    // Fatal errors are rethrown. Any other error cancels upstream and goes through
                    // onError, so the listener ends up disposed and detached from its parent.
                    Exceptions.throwIfFatal(e);
                    d.dispose();
                    onError(e);
                }
            }
        }
    }

    public final void onError(@NonNull Throwable e) {
        // The listener is marked disposed before the callback runs, so it delivers at most one
        // terminal event. lazySet is used because upstream has already terminated and needs no
        // cancelling.
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            parent.delete(this);
            try {
                onError.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A failing error consumer has no one downstream to report to. Both throwables go
                // to the global handler together.
                RxJavaPlugins.onError(new CompositeException(e, ex));
            }
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
        parent.delete(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    /**
     * Builder for the {@code BaseLambdaListener}.
     *
     * @param <L> The listener class this builder is responsible for creating.
     * @param <B> The builder class this builder is responsible for creating.
     */
    public abstract static class Builder<L extends BaseLambdaListener, B extends Builder<L, B>> {

        /**
         * The default parent accepts every add and delete. A listener built without any RxChild
         * callbacks therefore has no lifecycle owner.
         */
        private DisposableContainer parent = Defaults.INSTANCE;
        private Consumer<? super Throwable> onError = Defaults.INSTANCE;
        private Consumer<? super Disposable> onSubscribe = Defaults.INSTANCE;

        Builder() {
        }

        /**
         * Create a new instance of the listener owned by the given {@code DisposableObserver}.
         *
         * @return New instance of the listener.
         */
        @NonNull
        public abstract L build();

        /**
         * Optionally specify a {@code Consumer} to be called upon {@link BaseLambdaListener#onSubscribe(Disposable)}.
         *
         * @param onSubscribe The {@code Consumer} to be called upon {@link BaseLambdaListener#onSubscribe(Disposable)}.
         * @return {@code this}
         */
        @NonNull
        public final B onSubscribe(@NonNull Consumer<? super Disposable> onSubscribe) {
            this.onSubscribe = consumerOrDefault(onSubscribe);
            return self();
        }

        /**
         * Optionally specify a {@code Consumer} to be called upon {@link BaseLambdaListener#onError(Throwable)}.
         *
         * @param onError The {@code Consumer} to be called upon {@link BaseLambdaListener#onError(Throwable)}.
         * @return {@code this}
         */
        @NonNull
        public final B onError(@NonNull Consumer<? super Throwable> onError) {
            this.onError = consumerOrDefault(onError);
            return self();
        }

        @NonNull
        protected abstract B self();

        protected final Action defaultAction() {
            return Defaults.INSTANCE;
        }

        protected final Action actionOrDefault(Action action) {
            // A null action falls back to the logging default. A non-null one may also supply the
            // listener's parent.
            return action == null ? defaultAction() : addParent(action);
        }

        protected final <T> Consumer<? super T> defaultConsumer() {
            return Defaults.INSTANCE;
        }

        protected final <T> Consumer<? super T> consumerOrDefault(Consumer<? super T> consumer) {
            return consumer == null ? defaultConsumer() : addParent(consumer);
        }

        private void setParent(DisposableContainer parent) {
            // Only the first RxChild's parent is kept. Callbacks from a different parent added
            // later do not change it.
            if (parent != null && this.parent == Defaults.INSTANCE) {
                this.parent = parent;
            }
        }

        final <T> T addParent(T consumer) {
            if (consumer instanceof RxChild) {
                setParent(((RxChild) consumer).parent);
            }
            return consumer;
        }
    }

    /**
     * One shared fallback for every unset callback and for a missing parent. It only logs, and its
     * container methods always report success.
     */
    private static final class Defaults implements Action, Consumer<Object>, DisposableContainer {

        private static final Defaults INSTANCE = new Defaults();

        @Override
        public void run() throws Exception {
            DebugLog.e(TAG, "onComplete() not implemented");
        }

        @Override
        public void accept(@NonNull Object value) throws Exception {
            // A single accept serves every consumer slot, so the argument's type decides which
            // message is logged.
            if (value instanceof Throwable) {
                DebugLog.e(TAG, "onError() not implemented", ((Throwable) value));
            } else if (value instanceof Disposable) {
                DebugLog.d(TAG, "onSubscribe() not implemented: %s", value);
            } else {
                DebugLog.d(TAG, "onNext() not implemented: %s", value);
            }
        }

        @Override
        public boolean add(Disposable disposable) {
            return true;
        }

        @Override
        public boolean delete(Disposable disposable) {
            return true;
        }

        @Override
        public boolean remove(Disposable disposable) {
            return true;
        }

    }

}
