package com.aa.android.patterns.reactivex;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

/**
 * Base parent which creates a parent-child relationship between observables and this owner.
 * Observers and disposables created with these methods will be lifecycle bound to the owner.
 */
public abstract class ObserverParent implements Disposable {

    /**
     * Holds every child registered through add. Disposing the parent disposes all of them.
     */
    private final CompositeDisposable mDisposables;

    protected ObserverParent() {
        mDisposables = new CompositeDisposable();
    }

    /**
     * Exposed as a DisposableContainer, so subclasses can register and unregister children but
     * cannot dispose the whole container through it.
     */
    protected final DisposableContainer disposables() {
        return mDisposables;
    }

    @Override
    public final void dispose() {
        // onDispose runs only on the first call. After this, the CompositeDisposable refuses and
        // disposes any child that tries to register.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
            onDispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return mDisposables.isDisposed();
    }

    protected void onDispose() {
        // Optional implementation
    }

    /**
     * Optional disposable which exists as a child Observer to the parent object. Its lifecycle is
     * managed by the parent.
     */
    public abstract class Observer<T> extends ChildObserver implements io.reactivex.Observer<T> {

        protected Observer() {
            super(mDisposables);
        }

        /**
         * By default, errors delivered to this observer are ignored.
         */
        @Override
        public void onError(@NonNull Throwable t) {
            // Optional implementation
        }

        @Override
        public void onComplete() {
            // Optional implementation
        }

    }

    /**
     * Optional single observer which exists as a child observer to the parent object. Its lifecycle is
     * managed by the parent.
     */
    public abstract class SingleObserver<T> extends ChildObserver implements io.reactivex.SingleObserver<T> {

        protected SingleObserver() {
            super(mDisposables);
        }

        @Override
        public void onError(@NonNull Throwable t) {
            // Optional implementation
        }

    }

    /**
     * Lambda listener owned by the parent object. Its lifecycle is managed by the parent.
     *
     * @param <T> Input parameter to receive cascading accepts.
     *
     * @see io.reactivex.functions.Consumer
     */
    public abstract class Consumer<T> extends RxChild implements io.reactivex.functions.Consumer<T> {

        /**
         * Bound to the enclosing instance's container. Passing this consumer to a lambda listener
         * builder ties that listener to this parent.
         */
        protected Consumer() {
            super(mDisposables);
        }

    }

    /**
     * Optional lambda listener which exists as a child to the {@linkplain ObserverParent parent}
     * owner. Its lifecycle is managed by the parent class.
     */
    public abstract class Action extends RxChild implements io.reactivex.functions.Action {

        protected Action() {
            super(mDisposables);
        }

    }

}
