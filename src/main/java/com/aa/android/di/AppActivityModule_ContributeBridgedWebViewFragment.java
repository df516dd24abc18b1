package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.booking.ui.BridgedWebViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeBridgedWebViewFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for BridgedWebViewFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeBridgedWebViewFragment.BridgedWebViewFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeBridgedWebViewFragment {
  private AppActivityModule_ContributeBridgedWebViewFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BridgedWebViewFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BridgedWebViewFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BridgedWebViewFragmentSubcomponent extends AndroidInjector<BridgedWebViewFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BridgedWebViewFragment> {}
  }
}
