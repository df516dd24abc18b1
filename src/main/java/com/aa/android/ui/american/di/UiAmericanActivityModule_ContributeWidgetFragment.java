package com.aa.android.ui.american.di;

import androidx.fragment.app.Fragment;

import com.aa.android.ui.american.cardview.view.WidgetFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind UiAmericanActivityModule.contributeWidgetFragment(), in the form dagger-android generates for a ContributesAndroidInjector
 * method: a subcomponent for WidgetFragment and its injector factory in the fragment injector map.
 */
@dagger.Module(subcomponents = UiAmericanActivityModule_ContributeWidgetFragment.WidgetFragmentSubcomponent.class)
public abstract class UiAmericanActivityModule_ContributeWidgetFragment {
  private UiAmericanActivityModule_ContributeWidgetFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(WidgetFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(WidgetFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface WidgetFragmentSubcomponent extends AndroidInjector<WidgetFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WidgetFragment> {}
  }
}
