/*
 * Registers FlightNumberTabFragment with Dagger-Android's androidx fragment injector map, pointing
 * its class at a subcomponent builder dedicated to it.
 */
package com.aa.android.di.feature;

import androidx.fragment.app.Fragment;

import com.aa.android.flightinfo.search.view.FlightNumberTabFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FlifoModule_ContributeFlightNumberTabFragment.FlightNumberTabFragmentSubcomponent.class)
public abstract class FlifoModule_ContributeFlightNumberTabFragment {
  private FlifoModule_ContributeFlightNumberTabFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(FlightNumberTabFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FlightNumberTabFragmentSubcomponent.Builder builder);

  /**
   * Declares no modules, so its bindings come only from the parent component, which must hold
   * whatever FlightNumberTabFragment's injected fields need.
   */
  @Subcomponent
  public interface FlightNumberTabFragmentSubcomponent extends AndroidInjector<FlightNumberTabFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FlightNumberTabFragment> {}
  }
}
