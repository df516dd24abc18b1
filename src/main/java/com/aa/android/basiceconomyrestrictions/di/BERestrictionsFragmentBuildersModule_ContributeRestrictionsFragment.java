/*
 * Dagger module that declares a subcomponent for RestrictionsFragment and binds that
 * subcomponent's Builder into the map of AndroidInjector factories under the fragment's class key.
 * dagger-android looks up this map entry when it injects a RestrictionsFragment instance.
 */
package com.aa.android.basiceconomyrestrictions.di;

import androidx.fragment.app.Fragment;

import com.aa.android.basiceconomyrestrictions.view.RestrictionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module that dagger-android writes for BERestrictionsFragmentBuildersModule.contributeRestrictionsFragment:
 * installs the fragment's subcomponent under its FragmentKey.
 */
@dagger.Module(
        subcomponents = BERestrictionsFragmentBuildersModule_ContributeRestrictionsFragment.RestrictionsFragmentSubcomponent.class
)
public abstract class BERestrictionsFragmentBuildersModule_ContributeRestrictionsFragment {
   /**
    * The private constructor keeps the module from being instantiated; Dagger reads only its
    * abstract bindings.
    */
   private BERestrictionsFragmentBuildersModule_ContributeRestrictionsFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(RestrictionsFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RestrictionsFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface RestrictionsFragmentSubcomponent extends AndroidInjector<RestrictionsFragment> {
      /**
       * This Builder is the factory value stored in the map; AndroidInjector.Builder supplies its
       * seedInstance and build methods.
       */
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<RestrictionsFragment> {
      }
   }
}
