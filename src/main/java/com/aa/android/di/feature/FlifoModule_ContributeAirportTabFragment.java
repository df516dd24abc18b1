/*
 * Lets Dagger-Android inject AirportTabFragment: an entry keyed by the fragment class holds the
 * builder of a subcomponent for that fragment.
 */
package com.aa.android.di.feature;

import androidx.fragment.app.Fragment;

import com.aa.android.flightinfo.search.view.AirportTabFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FlifoModule_ContributeAirportTabFragment.AirportTabFragmentSubcomponent.class)
public abstract class FlifoModule_ContributeAirportTabFragment {
  private FlifoModule_ContributeAirportTabFragment() {}

  /**
   * FragmentKey from dagger.android.support keys androidx fragments, which matches the Fragment
   * bound on the map's value type.
   */
  @Binds
  @IntoMap
  @FragmentKey(AirportTabFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AirportTabFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AirportTabFragmentSubcomponent extends AndroidInjector<AirportTabFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AirportTabFragment> {}
  }
}
