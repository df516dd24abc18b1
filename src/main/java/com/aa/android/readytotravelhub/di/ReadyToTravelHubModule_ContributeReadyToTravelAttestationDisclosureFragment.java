/*
 * Lets ReadyToTravelAttestationDisclosureFragment be injected through dagger-android. A factory
 * filed under that fragment's class builds a subcomponent, seeded with the fragment, whenever the
 * fragment asks to be injected. The subcomponent then fills the fragment's @Inject members.
 */
package com.aa.android.readytotravelhub.di;

import androidx.fragment.app.Fragment;

import com.aa.android.readytotravelhub.view.ReadyToTravelAttestationDisclosureFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind ReadyToTravelHubModule.contributeReadyToTravelAttestationDisclosureFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ReadyToTravelAttestationDisclosureFragment and its injector factory in the
 * fragment map.
 */
@Module(subcomponents = ReadyToTravelHubModule_ContributeReadyToTravelAttestationDisclosureFragment.ReadyToTravelAttestationDisclosureFragmentSubcomponent.class)
public abstract class ReadyToTravelHubModule_ContributeReadyToTravelAttestationDisclosureFragment {
  /**
   * The private constructor keeps this holder of abstract bindings from being instantiated; Dagger
   * only reads its annotations.
   */
  private ReadyToTravelHubModule_ContributeReadyToTravelAttestationDisclosureFragment() {}

  /**
   * The map key must be the exact fragment class. A subclass, or a fragment with no entry here,
   * finds no factory when it asks to be injected.
   */
  @Binds
  @IntoMap
  @FragmentKey(ReadyToTravelAttestationDisclosureFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReadyToTravelAttestationDisclosureFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ReadyToTravelAttestationDisclosureFragmentSubcomponent extends AndroidInjector<ReadyToTravelAttestationDisclosureFragment> {
    /**
     * Extending AndroidInjector.Builder makes this builder usable as the AndroidInjector.Factory
     * that the binding above exposes.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReadyToTravelAttestationDisclosureFragment> {}
  }
}
