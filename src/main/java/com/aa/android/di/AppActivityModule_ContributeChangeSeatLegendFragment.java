package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.seats.ui.fragment.ChangeSeatLegendFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeChangeSeatLegendFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ChangeSeatLegendFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeChangeSeatLegendFragment.ChangeSeatLegendFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeChangeSeatLegendFragment {
  private AppActivityModule_ContributeChangeSeatLegendFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ChangeSeatLegendFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChangeSeatLegendFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChangeSeatLegendFragmentSubcomponent extends AndroidInjector<ChangeSeatLegendFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangeSeatLegendFragment> {}
  }
}
