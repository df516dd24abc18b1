/*
 * Registers a Dagger subcomponent for FlightNumberTabFragment and binds its builder into the map
 * of fragment injector factories, keyed by that fragment class. dagger-android looks up this key
 * when the fragment asks to be injected, and the builder then creates a subcomponent that injects
 * it.
 */
package com.aa.android.flightinfo.di;

import androidx.fragment.app.Fragment;

import com.aa.android.flightinfo.search.view.FlightNumberTabFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment.FlightNumberTabFragmentSubcomponent.class)
public abstract class FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment {
  /**
   * The private constructor keeps the module from being instantiated; it only carries bindings.
   */
  private FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(FlightNumberTabFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FlightNumberTabFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FlightNumberTabFragmentSubcomponent extends AndroidInjector<FlightNumberTabFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FlightNumberTabFragment> {}
  }
}
