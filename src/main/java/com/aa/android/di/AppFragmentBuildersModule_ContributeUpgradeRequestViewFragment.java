/*
 * Lets UpgradeRequestViewFragment receive its dependencies via dagger.android by registering a
 * subcomponent builder in the fragment injector factory map, keyed by that fragment class.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.upgrades.ui.UpgradeRequestViewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeUpgradeRequestViewFragment.UpgradeRequestViewFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeUpgradeRequestViewFragment {
   private AppFragmentBuildersModule_ContributeUpgradeRequestViewFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(UpgradeRequestViewFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(UpgradeRequestViewFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface UpgradeRequestViewFragmentSubcomponent extends AndroidInjector<UpgradeRequestViewFragment> {
      /**
       * Each injection calls this builder anew, so each UpgradeRequestViewFragment instance gets
       * its own subcomponent, seeded with that instance before build.
       */
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<UpgradeRequestViewFragment> {
      }
   }
}
