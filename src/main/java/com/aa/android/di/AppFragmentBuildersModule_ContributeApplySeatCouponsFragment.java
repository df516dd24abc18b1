/*
 * Binds injection for ApplySeatCouponsFragment, an androidx fragment. The builder of the
 * subcomponent declared here is stored under ApplySeatCouponsFragment.class in the support
 * fragment factory map, and the subcomponent injects that fragment's members when dispatched.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.store.seatcoupon.ui.fragment.ApplySeatCouponsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppFragmentBuildersModule_ContributeApplySeatCouponsFragment.ApplySeatCouponsFragmentSubcomponent.class
        }
)
public abstract class AppFragmentBuildersModule_ContributeApplySeatCouponsFragment {
    private AppFragmentBuildersModule_ContributeApplySeatCouponsFragment() {
    }

    // The wildcard return type lets one map hold factories for many fragment types; the key class
    // tells the dispatcher which factory fits a given fragment.
    @Binds
    @IntoMap
    @FragmentKey(ApplySeatCouponsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ApplySeatCouponsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ApplySeatCouponsFragmentSubcomponent extends AndroidInjector<ApplySeatCouponsFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ApplySeatCouponsFragment> {
        }
    }
}
