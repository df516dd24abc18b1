/*
 * Registers a dagger.android subcomponent for ConfirmationFragment, so the fragment can be
 * injected by looking up its class in the fragment injector map.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.instantupsell.ui.ConfirmationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeConfirmationFragment.ConfirmationFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeConfirmationFragment {
   private AppFragmentBuildersModule_ContributeConfirmationFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(ConfirmationFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ConfirmationFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface ConfirmationFragmentSubcomponent extends AndroidInjector<ConfirmationFragment> {
      /**
       * dagger.android seeds this builder with the fragment instance and then calls build. The
       * resulting subcomponent injects that same fragment.
       */
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<ConfirmationFragment> {
      }
   }
}
