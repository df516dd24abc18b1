package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.seats.availability.SeatsAvailabilityFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeSeatsAvailabilityFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for SeatsAvailabilityFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeSeatsAvailabilityFragment.SeatsAvailabilityFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeSeatsAvailabilityFragment {
  private AppActivityModule_ContributeSeatsAvailabilityFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SeatsAvailabilityFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SeatsAvailabilityFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SeatsAvailabilityFragmentSubcomponent extends AndroidInjector<SeatsAvailabilityFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SeatsAvailabilityFragment> {}
  }
}
