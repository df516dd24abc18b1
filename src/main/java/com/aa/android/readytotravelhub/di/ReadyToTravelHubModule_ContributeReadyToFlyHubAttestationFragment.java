/*
 * Lets dagger-android inject ReadyToFlyHubAttestationFragment by entering the builder of a
 * subcomponent for that fragment in the map of androidx fragment injector factories, under the
 * fragment's class.
 */
package com.aa.android.readytotravelhub.di;

import androidx.fragment.app.Fragment;

import com.aa.android.readytotravelhub.view.ReadyToFlyHubAttestationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind ReadyToTravelHubModule.contributeReadyToFlyHubAttestationFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ReadyToFlyHubAttestationFragment and its injector factory in the
 * fragment map.
 */
@Module(subcomponents = ReadyToTravelHubModule_ContributeReadyToFlyHubAttestationFragment.ReadyToFlyHubAttestationFragmentSubcomponent.class)
public abstract class ReadyToTravelHubModule_ContributeReadyToFlyHubAttestationFragment {
  /**
   * The constructor is private because dagger only reads this class as a module and never
   * instantiates it.
   */
  private ReadyToTravelHubModule_ContributeReadyToFlyHubAttestationFragment() {}

  /**
   * AndroidInjector.Builder implements AndroidInjector.Factory, so the subcomponent's Builder can
   * serve directly as the map value.
   */
  @Binds
  @IntoMap
  @FragmentKey(ReadyToFlyHubAttestationFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReadyToFlyHubAttestationFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ReadyToFlyHubAttestationFragmentSubcomponent extends AndroidInjector<ReadyToFlyHubAttestationFragment> {
    /**
     * The inherited create seeds the fragment instance and then builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReadyToFlyHubAttestationFragment> {}
  }
}
