/*
 * Forwards each call unchanged to the Lifecycle given at construction, so wrappers can be stacked
 * or can wrap Lifecycle.Disabled to make every call a no-op. The CallSuper marks require overrides
 * to call super, or the wrapped lifecycle misses that step.
 */
package com.aa.android.aabase.util.lifecycle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

/**
 * Passes every lifecycle call on to the wrapped Lifecycle; subclasses add their own work around
 * the super calls.
 */
public class LifecycleWrapper implements Lifecycle {
    private final Lifecycle mLifecycle;

    public LifecycleWrapper(@NonNull Lifecycle lifecycle) {
        mLifecycle = lifecycle;
    }

    @CallSuper
    @Override
    public void onCreate() {
        mLifecycle.onCreate();
    }

    @CallSuper
    @Override
    public void onStart() {
        mLifecycle.onStart();
    }

    @CallSuper
    @Override
    public void onResume() {
        mLifecycle.onResume();
    }

    @CallSuper
    @Override
    public void onPause() {
        mLifecycle.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        mLifecycle.onStop();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        mLifecycle.onDestroy();
    }
}
