/*
 * Lets Dagger-Android inject FlightScheduleListFragment by keying the fragment class to the
 * builder of its own subcomponent.
 */
package com.aa.android.di.feature;

import androidx.fragment.app.Fragment;

import com.aa.android.flightinfo.searchResults.view.FlightScheduleListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FlifoModule_ContributeFlightScheduleListFragment.FlightScheduleListFragmentSubcomponent.class)
public abstract class FlifoModule_ContributeFlightScheduleListFragment {
  private FlifoModule_ContributeFlightScheduleListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(FlightScheduleListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FlightScheduleListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FlightScheduleListFragmentSubcomponent extends AndroidInjector<FlightScheduleListFragment> {
    /**
     * Dagger implements this Builder; create(fragment) binds the given instance into a new
     * subcomponent, so each fragment instance gets its own injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FlightScheduleListFragment> {}
  }
}
