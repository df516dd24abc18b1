/*
 * Connects InstantUpsellTeaserFragment to dagger.android: the fragment's class is the map key, and
 * the value is a builder for a subcomponent that injects it.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.instantupsell.ui.InstantUpsellTeaserFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeInstantUpsellTeaserFragment.InstantUpsellTeaserFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeInstantUpsellTeaserFragment {
   private AppFragmentBuildersModule_ContributeInstantUpsellTeaserFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(InstantUpsellTeaserFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(InstantUpsellTeaserFragmentSubcomponent.Builder builder);

   /**
    * The subcomponent only injects an InstantUpsellTeaserFragment. It inherits the inject method
    * from AndroidInjector and can draw on bindings from its parent component.
    */
   @Subcomponent
   public interface InstantUpsellTeaserFragmentSubcomponent extends AndroidInjector<InstantUpsellTeaserFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<InstantUpsellTeaserFragment> {
      }
   }
}
