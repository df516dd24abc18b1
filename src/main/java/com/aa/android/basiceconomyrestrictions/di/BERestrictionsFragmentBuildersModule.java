package com.aa.android.basiceconomyrestrictions.di;

import com.aa.android.basiceconomyrestrictions.view.RestrictionsFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Fragments of the basic economy restrictions screens that are injected through Dagger's Android
 * support.
 */
@Module
public abstract class BERestrictionsFragmentBuildersModule {
    @ContributesAndroidInjector
    public abstract RestrictionsFragment contributeRestrictionsFragment();
}
