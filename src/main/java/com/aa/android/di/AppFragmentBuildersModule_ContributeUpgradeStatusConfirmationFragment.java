/*
 * Makes UpgradeStatusConfirmationFragment injectable: it declares a subcomponent for the fragment
 * and binds that subcomponent's builder into dagger.android's map of fragment injector factories.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.upgrades.ui.UpgradeStatusConfirmationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeUpgradeStatusConfirmationFragment.UpgradeStatusConfirmationFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeUpgradeStatusConfirmationFragment {
   private AppFragmentBuildersModule_ContributeUpgradeStatusConfirmationFragment() {
   }

   /**
    * FragmentKey from the support package marks this as an androidx fragment entry, so it lands in
    * the map used for those fragments rather than platform ones.
    */
   @Binds
   @IntoMap
   @FragmentKey(UpgradeStatusConfirmationFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(UpgradeStatusConfirmationFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface UpgradeStatusConfirmationFragmentSubcomponent extends AndroidInjector<UpgradeStatusConfirmationFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<UpgradeStatusConfirmationFragment> {
      }
   }
}
