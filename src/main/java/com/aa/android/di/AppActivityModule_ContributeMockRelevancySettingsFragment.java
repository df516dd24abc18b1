package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.tools.view.MockRelevancySettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeMockRelevancySettingsFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for MockRelevancySettingsFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeMockRelevancySettingsFragment.MockRelevancySettingsFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeMockRelevancySettingsFragment {
  private AppActivityModule_ContributeMockRelevancySettingsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(MockRelevancySettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MockRelevancySettingsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MockRelevancySettingsFragmentSubcomponent extends AndroidInjector<MockRelevancySettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MockRelevancySettingsFragment> {}
  }
}
