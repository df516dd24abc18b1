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
     * This registry is the lifecycle that Director and Scene observers attach to. Made on the
     * first call: ComponentActivity's constructor asks for it before fields are set.
     */
    private LifecycleRegistry mRegistry;

    @Override
    public final LifecycleRegistry getLifecycle() {
        // Final, so subclasses cannot swap out the registry observers depend on.
        if (mRegistry == null) {
            mRegistry = new LifecycleRegistry(this);
        }
        return mRegistry;
    }
}
