/*
 * Registers FlightSearchFragment for Dagger-Android injection, mapping the fragment class to a
 * dedicated subcomponent builder.
 */
package com.aa.android.di.feature;

import androidx.fragment.app.Fragment;

import com.aa.android.flightinfo.search.view.FlightSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FlifoModule_ContributeFlightSearchFragment.FlightSearchFragmentSubcomponent.class)
public abstract class FlifoModule_ContributeFlightSearchFragment {
  /**
   * Private constructor: only the annotations are read, and the class is never instantiated.
   */
  private FlifoModule_ContributeFlightSearchFragment() {}

  /**
   * The map value is the Builder itself, typed as an AndroidInjector.Factory for androidx
   * fragments.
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
