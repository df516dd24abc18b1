/*
 * Gives dagger.android the means to inject OriginalFlightFragment: a dedicated subcomponent whose
 * builder is stored in the fragment injector map under the fragment's class.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.schedulechange.view.OriginalFlightFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeOriginalFlightFragment.OriginalFlightFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeOriginalFlightFragment {
   private AppFragmentBuildersModule_ContributeOriginalFlightFragment() {
   }

   /**
    * The return type is a Factory of some Fragment subtype, so every such entry fits one map
    * whatever fragment it serves.
    */
   @Binds
   @IntoMap
   @FragmentKey(OriginalFlightFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OriginalFlightFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface OriginalFlightFragmentSubcomponent extends AndroidInjector<OriginalFlightFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<OriginalFlightFragment> {
      }
   }
}
