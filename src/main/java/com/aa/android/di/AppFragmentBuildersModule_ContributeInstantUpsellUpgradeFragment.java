/*
 * Hooks InstantUpsellUpgradeFragmentV2 into Dagger Android support-fragment injection. Its
 * subcomponent builder is bound under the fragment's class key in the androidx Fragment injector
 * map, so an injection request for that fragment resolves to this builder and a new subcomponent
 * injects the instance.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.instantupsell.ui.InstantUpsellUpgradeFragmentV2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        AppFragmentBuildersModule_ContributeInstantUpsellUpgradeFragment.InstantUpsellUpgradeFragmentV2Subcomponent.class
})
public abstract class  AppFragmentBuildersModule_ContributeInstantUpsellUpgradeFragment {
    // The private constructor stops the abstract module from being created.
    private AppFragmentBuildersModule_ContributeInstantUpsellUpgradeFragment() {
    }

    // The key names InstantUpsellUpgradeFragmentV2 exactly, so a subclass of that fragment does
    // not match this entry.
    @Binds
    @IntoMap
    @FragmentKey(InstantUpsellUpgradeFragmentV2.class)
    abstract AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>
    bindAndroidInjectorFactory(InstantUpsellUpgradeFragmentV2Subcomponent.Builder builder);

    @Subcomponent
    public interface InstantUpsellUpgradeFragmentV2Subcomponent extends AndroidInjector<InstantUpsellUpgradeFragmentV2> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InstantUpsellUpgradeFragmentV2> {
        }
    }
}
