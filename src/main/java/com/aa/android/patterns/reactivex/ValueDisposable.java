/*
 * Keeps a value and its upstream Disposable together in one immutable State behind an
 * AtomicReference, so each change swaps the whole pair at once. A new state pairs the value with a
 * no-op sentinel disposable. setOnce installs the real disposable once, remove clears only the
 * value, and removeAndDispose puts the shared DISPOSED state in place and disposes whatever the
 * old state held. The static methods work on any such reference. The instance methods apply them
 * to mState and return the value of the state those methods report.
 */
package com.aa.android.patterns.reactivex;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Provides an interface for managing {@code T} and {@link Disposable}
 * in an atomic fashion.
 *
 * @param <T> - type of the held value
 */
public final class ValueDisposable<T> implements Disposable {

    /**
     * Log tag for this class
     **/
    private static final String TAG = ValueDisposable.class.getSimpleName();

    /**
     * Shared state
     */
    private final AtomicReference<State<? extends T>> mState;

    /**
     * Constructs a {@link ValueDisposable} holding the given value and no disposable yet.
     */
    private ValueDisposable(T value) {
        // The initial state holds the sentinel, which marks that no disposable has been set yet.
        mState = new AtomicReference<>(State.create(value));
    }

    public static <T> ValueDisposable<T> create(T value) {
        return new ValueDisposable<>(value);
    }

    /**
     * Sets the disposable only if none was set before. Otherwise the given
     * disposable is disposed and a double subscription is reported unless
     * the state was already disposed.
     */
    @NonNull
    @CheckResult
    public static <T> State<? extends T> setOnce(
            AtomicReference<State<? extends T>> reference,
            Disposable disposable,
            Class<?> parent) {

        // Retries whenever another thread changes the state between the read and the
        // compare-and-set.
        for (;;) {
            final State<? extends T> value = reference.get();
            // A non-initial state already has a disposable or is DISPOSED, so the incoming
            // disposable is disposed rather than left live. A subscription that arrives after
            // disposal is not reported as a double subscription.
            if (!value.isInitial()) {
                disposable.dispose();
                if (value != State.DISPOSED) {
                    EndConsumerHelper.reportDoubleSubscription(parent);
                }
                return value;
            }

            final State<? extends T> next = value.withDisposable(disposable);
            if (reference.compareAndSet(value, next)) {
                // The replaced state was initial here, so this only disposes the no-op sentinel.
                value.dispose();
                DebugLog.d(TAG, "setOnce = %s", next);
                return next;
            }
        }
    }

    /**
     * Clears the held value while keeping the disposable, and returns the previous state.
     */
    @NonNull
    @CheckResult
    public static <T> State<? extends T> remove(AtomicReference<State<? extends T>> reference) {
        State<? extends T> value;
        for (;;) {
            value = reference.get();
            // DISPOSED is left unchanged, and its value is already null. Any other state gets its
            // value cleared even when it is already null. The state returned is the one from
            // before the change: a state holding observer X returns X and leaves null paired with
            // the same disposable.
            if (value == State.DISPOSED ||
                    reference.compareAndSet(value, value.withValue(null))) {
                break;
            }
        }
        DebugLog.d(TAG, "remove = %s", value);
        return value;
    }

    @NonNull
    @CheckResult
    public static <T> State<? extends T> removeAndDispose(AtomicReference<State<? extends T>> reference) {
        // The plain read skips the write when the state is already disposed. getAndSet then lets
        // only one racing caller see the old state and dispose it.
        State<? extends T> state = reference.get();
        final State<? extends T> disposed = State.disposed();
        if (state != disposed) {
            state = reference.getAndSet(disposed);
            if (state != disposed) {
                DebugLog.d(TAG, "removeAndDispose = %s", state);
                // If the old state was still initial, this disposes only the no-op sentinel.
                state.dispose();
            }
        }
        return state;
    }


    /**
     * Returns true only for the call that moved the state to DISPOSED. Later calls get DISPOSED
     * back and return false.
     */
    public static <T> boolean dispose(AtomicReference<State<? extends T>> reference) {
        final State<? extends T> state = removeAndDispose(reference);
        return state != State.DISPOSED;
    }

    public static <T> boolean isDisposed(AtomicReference<State<? extends T>> reference) {
        // Compares identity with the DISPOSED instance rather than asking the held disposable. A
        // state whose disposable was disposed elsewhere therefore still counts as not disposed.
        return reference.get() == State.DISPOSED;
    }
    @Nullable
    public T get() {
        // Null after remove or dispose, or when the object was created with null.
        return this.mState.get().mValue;
    }

    /** @see {@link #setOnce(AtomicReference, Disposable, Class)} **/
    @Nullable
    public T setOnce(Disposable disposable, Class<?> parent) {
        // Null when the state was already DISPOSED, since that state holds no value.
        return setOnce(mState, disposable, parent).mValue;
    }

    @Nullable
    public T remove() {
        return remove(mState).mValue;
    }

    @Nullable
    public T removeAndDispose() {
        return removeAndDispose(mState).mValue;
    }

    public void dispose() {
        dispose(mState);
    }

    @Override
    public boolean isDisposed() {
        return isDisposed(mState);
    }

    public static class State<T> implements Disposable {

        /**
         * Holds a null value and an already-disposed disposable, so one shared instance serves
         * every T.
         */
        private static final State<Object> DISPOSED = new State<Object>(null, Disposables.disposed()) {
            @Override
            public String toString() {
                return "State.DISPOSED";
            }
        };

        /**
         * Its identity alone marks the "no disposable yet" state; disposing it does nothing.
         */
        private static final Disposable INITIAL_DISPOSAL = new Disposable() {
            @Override
            public void dispose() {

            }

            @Override
            public boolean isDisposed() {
                return false;
            }
        };

        private final T mValue;

        private final Disposable mDisposable;

        /**
         * States are never modified; each change builds a new one, which keeps the compare-and-set
         * on the pair meaningful.
         */
        private State(T value, Disposable disposable) {
            this.mValue = value;
            this.mDisposable = disposable;
        }

        private static <T> State<T> create(T value) {
            return new State<>(value, INITIAL_DISPOSAL);
        }

        @SuppressWarnings("unchecked")
        private static <T> State<T> disposed() {
            // The shared DISPOSED holds a null value, so it is returned under any T.
            return (State<T>) DISPOSED;
        }

        private State<T> withValue(@Nullable T value) {
            return new State<>(value, mDisposable);
        }

        private State<T> withDisposable(Disposable disposable) {
            return new State<>(mValue, disposable);
        }

        private boolean isInitial() {
            return mDisposable == INITIAL_DISPOSAL;
        }

        @Override
        public void dispose() {
            this.mDisposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return mDisposable.isDisposed();
        }

        @Override
        public String toString() {
            return "State{" +
                    "value=" + mValue +
                    ", disposed=" + mDisposable.isDisposed() +
                    '}';
        }
    }
}
