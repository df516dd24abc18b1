/*
 * Lets dagger.android inject IU2BenefitsFragment by declaring its subcomponent and binding that
 * subcomponent's builder into the fragment injector factory map.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.instantupsell.ui.IU2BenefitsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeIU2BenefitsFragment.IU2BenefitsFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeIU2BenefitsFragment {
   /**
    * The private constructor keeps this module from being instantiated. Its one method is abstract
    * and is read by Dagger to build the map entry, not called by application code.
    */
   private AppFragmentBuildersModule_ContributeIU2BenefitsFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(IU2BenefitsFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(IU2BenefitsFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface IU2BenefitsFragmentSubcomponent extends AndroidInjector<IU2BenefitsFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<IU2BenefitsFragment> {
      }
   }
}
