/*
 * Registers how ReadyToFlyPassengerVaccineFragment gets its fields injected. Under that fragment's
 * class, dagger-android's fragment map receives a factory. Each injection request builds a new
 * subcomponent seeded with that fragment instance.
 */
package com.aa.android.readytotravelhub.di;

import androidx.fragment.app.Fragment;

import com.aa.android.readytotravelhub.view.ReadyToFlyPassengerVaccineFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind ReadyToTravelHubModule.contributeReadyToFlyPassengerVaccineFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ReadyToFlyPassengerVaccineFragment and its injector factory in the
 * fragment map.
 */
@Module(subcomponents = ReadyToTravelHubModule_ContributeReadyToFlyPassengerVaccineFragment.ReadyToFlyPassengerVaccineFragmentSubcomponent.class)
public abstract class ReadyToTravelHubModule_ContributeReadyToFlyPassengerVaccineFragment {
  private ReadyToTravelHubModule_ContributeReadyToFlyPassengerVaccineFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ReadyToFlyPassengerVaccineFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReadyToFlyPassengerVaccineFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ReadyToFlyPassengerVaccineFragmentSubcomponent extends AndroidInjector<ReadyToFlyPassengerVaccineFragment> {
    /**
     * The builder is the injector factory itself: AndroidInjector.Builder takes the fragment as
     * its seed instance and builds the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReadyToFlyPassengerVaccineFragment> {}
  }
}
