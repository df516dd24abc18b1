/*
 * Holds the container that listener builders adopt as parent when given this child.
 */
package com.aa.android.patterns.reactivex;

import io.reactivex.internal.disposables.DisposableContainer;

abstract class RxChild {

    final DisposableContainer parent;

    RxChild(DisposableContainer parent) {
        this.parent = parent;
    }

}
