package com.aa.android.patterns.reactivex;

import io.reactivex.disposables.Disposable;

/**
 * A marker {@link Disposable}; observers implementing it are wrapped in weak observers when they
 * subscribe.
 */
public interface LifecycleDisposable extends Disposable {}
