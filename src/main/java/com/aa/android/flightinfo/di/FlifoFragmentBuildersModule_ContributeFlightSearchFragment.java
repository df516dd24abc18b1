/*
 * Registers a Dagger subcomponent for FlightSearchFragment and binds its builder into the map of
 * fragment injector factories, keyed by that fragment class. dagger-android looks up this key when
 * the fragment asks to be injected, and the builder then creates a subcomponent for it.
 */
package com.aa.android.flightinfo.di;

import androidx.fragment.app.Fragment;

import com.aa.android.flightinfo.search.view.FlightSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FlifoFragmentBuildersModule_ContributeFlightSearchFragment.FlightSearchFragmentSubcomponent.class)
public abstract class FlifoFragmentBuildersModule_ContributeFlightSearchFragment {
  private FlifoFragmentBuildersModule_ContributeFlightSearchFragment() {}

  /**
   * The map key must be exactly FlightSearchFragment.class, or the injector lookup for that
   * fragment finds no factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(FlightSearchFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FlightSearchFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FlightSearchFragmentSubcomponent extends AndroidInjector<FlightSearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FlightSearchFragment> {}
  }
}
