package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.seats.ui.SeatMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeSeatMapFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for SeatMapFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeSeatMapFragment.SeatMapFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeSeatMapFragment {
  private AppActivityModule_ContributeSeatMapFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SeatMapFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SeatMapFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SeatMapFragmentSubcomponent extends AndroidInjector<SeatMapFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SeatMapFragment> {}
  }
}
