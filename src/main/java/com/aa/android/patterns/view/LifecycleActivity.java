package com.aa.android.patterns.view;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;

import com.aa.android.themes.AmericanActivity;

/**
 * Activities must extend this class for correct
 * operation of
 * {@link Director}
 * and {@link Scene}
 *
 * @see LifecycleRegistryOwner
 */
public class LifecycleActivity extends AmericanActivity implements LifecycleRegistryOwner {

    /**
     * This registry is the lifecycle that Director and Scene observers attach to.
     */
    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    @Override
    public final LifecycleRegistry getLifecycle() {
        // Final, so subclasses cannot swap out the registry observers depend on.
        return mRegistry;
    }
}
