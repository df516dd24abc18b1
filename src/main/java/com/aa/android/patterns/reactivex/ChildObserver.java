package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;

import io.reactivex.internal.disposables.DisposableContainer;

/**
 * Base disposable which exists as a child to {@link DisposableContainer}.
 * Its lifecycle is managed by the parent.
 */
abstract class ChildObserver extends DisposableObserver {

    private final DisposableContainer parent;

    protected ChildObserver(@NonNull DisposableContainer parent) {
        this.parent = parent;
    }

    @Override
    protected final void onSubscribe() {
        // onStart runs only when the parent accepts this observer.
        if (parent.add(this)) {
            onStart();
        }
    }

    protected void onStart() {
        // Optional implementation
    }

    @Override
    protected final void onDispose() {
        // Reached only when this call actually disposed the subscription, so the observer is
        // detached from its parent once.
        parent.remove(this);
    }
}
