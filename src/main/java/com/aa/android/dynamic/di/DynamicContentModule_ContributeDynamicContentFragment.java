package com.aa.android.dynamic.di;

import androidx.fragment.app.Fragment;

import com.aa.android.dynamic.view.DynamicContentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind DynamicContentModule.contributeDynamicContentFragment(), in the form dagger-android generates for a ContributesAndroidInjector
 * method: a subcomponent for DynamicContentFragment and its injector factory in the fragment injector map.
 */
@dagger.Module(subcomponents = DynamicContentModule_ContributeDynamicContentFragment.DynamicContentFragmentSubcomponent.class)
public abstract class DynamicContentModule_ContributeDynamicContentFragment {
  private DynamicContentModule_ContributeDynamicContentFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DynamicContentFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DynamicContentFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface DynamicContentFragmentSubcomponent extends AndroidInjector<DynamicContentFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DynamicContentFragment> {}
  }
}
