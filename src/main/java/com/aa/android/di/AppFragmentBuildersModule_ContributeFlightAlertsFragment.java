/*
 * Wires FlightAlertsFragment into dagger.android injection through a fresh subcomponent for each
 * injected fragment, reached by a map entry keyed by the fragment's class.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.flight.view.FlightAlertsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppFragmentBuildersModule_ContributeFlightAlertsFragment.FlightAlertsFragmentSubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeFlightAlertsFragment {
   private AppFragmentBuildersModule_ContributeFlightAlertsFragment() {
   }

   @Binds
   @IntoMap
   @FragmentKey(FlightAlertsFragment.class)
   abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FlightAlertsFragmentSubcomponent.Builder builder);

   @Subcomponent
   public interface FlightAlertsFragmentSubcomponent extends AndroidInjector<FlightAlertsFragment> {
      @Subcomponent.Builder
      abstract class Builder extends AndroidInjector.Builder<FlightAlertsFragment> {
      }
   }
}
