/*
 * A Fragment that exposes its own LifecycleRegistry, created with the fragment and returned as its
 * lifecycle.
 */
package com.aa.android.patterns.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;

public class LifecycleFragment extends Fragment implements LifecycleRegistryOwner {

    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    @Override
    public final LifecycleRegistry getLifecycle() {
        return mRegistry;
    }



}
