/*
 * Declares how dagger.android injects UpdatedFlightFragment: through a child subcomponent whose
 * builder is bound into the fragment injector map under that class.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.schedulechange.view.UpdatedFlightFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeUpdatedFlightFragment.UpdatedFlightFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeUpdatedFlightFragment {
   private AppFragmentBuildersModule_ContributeUpdatedFlightFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(UpdatedFlightFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(UpdatedFlightFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface UpdatedFlightFragmentSubcomponent extends AndroidInjector<UpdatedFlightFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<UpdatedFlightFragment> {
      }
   }
}
