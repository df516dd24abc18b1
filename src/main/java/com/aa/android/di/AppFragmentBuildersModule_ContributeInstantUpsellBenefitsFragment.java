/*
 * Registers InstantUpsellBenefitsFragment with Dagger Android's support-fragment injection. The
 * subcomponent's builder is placed in the map keyed by androidx Fragment class, so injecting that
 * fragment finds the builder and builds a subcomponent that injects it.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.instantupsell.ui.InstantUpsellBenefitsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        AppFragmentBuildersModule_ContributeInstantUpsellBenefitsFragment.InstantUpsellBenefitsFragmentSubcomponent.class
})
public abstract class  AppFragmentBuildersModule_ContributeInstantUpsellBenefitsFragment {
    // The module is abstract and never created; the private constructor enforces that.
    private AppFragmentBuildersModule_ContributeInstantUpsellBenefitsFragment() {
    }

    // The support FragmentKey keys the androidx Fragment map, not the platform fragment map, so
    // only androidx fragments reach this entry.
    @Binds
    @IntoMap
    @FragmentKey(InstantUpsellBenefitsFragment.class)
    abstract AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>
    bindAndroidInjectorFactory(InstantUpsellBenefitsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface InstantUpsellBenefitsFragmentSubcomponent extends AndroidInjector<InstantUpsellBenefitsFragment> {
        /**
         * The Builder extends AndroidInjector.Builder, so the subcomponent is created from the
         * fragment instance itself.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InstantUpsellBenefitsFragment> {
        }
    }
}
