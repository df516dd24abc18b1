/*
 * Registers injection for UpgradePurchaseReviewFragment. Its subcomponent builder is bound into
 * the androidx fragment injector factory map under the key UpgradePurchaseReviewFragment.class.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.upgrades.ui.UpgradePurchaseReviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
        AppFragmentBuildersModule_ContributeUpgradePurchaseReviewFragment.UpgradePurchaseReviewFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeUpgradePurchaseReviewFragment {
    /**
     * The private constructor blocks instantiation, because only the abstract binding is used.
     */
    private AppFragmentBuildersModule_ContributeUpgradePurchaseReviewFragment() { }

    /**
     * The builder doubles as the factory stored in the map. Dagger rejects a duplicate key for the
     * same fragment class.
     */
    @Binds
    @IntoMap
    @FragmentKey(UpgradePurchaseReviewFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(UpgradePurchaseReviewFragmentSubcomponent.Builder builder);

    /**
     * Subcomponent typed to this fragment, so the injector it builds fills only
     * UpgradePurchaseReviewFragment's members.
     */
    @Subcomponent
    public interface UpgradePurchaseReviewFragmentSubcomponent extends AndroidInjector<UpgradePurchaseReviewFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UpgradePurchaseReviewFragment> { }
    }
}
