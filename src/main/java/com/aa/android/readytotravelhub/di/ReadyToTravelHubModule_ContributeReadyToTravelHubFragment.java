/*
 * Wires ReadyToTravelHubFragment into dagger-android injection. The fragment's class keys a map
 * entry whose factory creates a subcomponent for one fragment instance, and that subcomponent
 * injects the fragment.
 */
package com.aa.android.readytotravelhub.di;

import androidx.fragment.app.Fragment;

import com.aa.android.readytotravelhub.view.ReadyToTravelHubFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind ReadyToTravelHubModule.contributeReadyToTravelHubFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ReadyToTravelHubFragment and its injector factory in the
 * fragment map.
 */
@Module(subcomponents = ReadyToTravelHubModule_ContributeReadyToTravelHubFragment.ReadyToTravelHubFragmentSubcomponent.class)
public abstract class ReadyToTravelHubModule_ContributeReadyToTravelHubFragment {
  private ReadyToTravelHubModule_ContributeReadyToTravelHubFragment() {}

  /**
   * Binding the Builder as the map's factory type lets the dispatching injector create an injector
   * without knowing this subcomponent's concrete type.
   */
  @Binds
  @IntoMap
  @FragmentKey(ReadyToTravelHubFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReadyToTravelHubFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ReadyToTravelHubFragmentSubcomponent extends AndroidInjector<ReadyToTravelHubFragment> {
    /**
     * The builder seeds the fragment instance into the subcomponent before build().
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReadyToTravelHubFragment> {}
  }
}
