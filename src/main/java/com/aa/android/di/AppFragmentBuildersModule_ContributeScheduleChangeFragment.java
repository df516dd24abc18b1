/*
 * Wires ScheduleChangeFragment into dagger.android: the fragment's class is the key for the
 * builder of a subcomponent that performs its injection.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.schedulechange.view.ScheduleChangeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeScheduleChangeFragment.ScheduleChangeFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeScheduleChangeFragment {
   private AppFragmentBuildersModule_ContributeScheduleChangeFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(ScheduleChangeFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ScheduleChangeFragmentSubcomponent.Builder builder);

   /**
    * Listed in the module's subcomponents attribute, so any component that includes this module
    * gets this subcomponent as its child and can hand it the builder.
    */
   @Subcomponent
   public interface ScheduleChangeFragmentSubcomponent extends AndroidInjector<ScheduleChangeFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<ScheduleChangeFragment> {
      }
   }
}
