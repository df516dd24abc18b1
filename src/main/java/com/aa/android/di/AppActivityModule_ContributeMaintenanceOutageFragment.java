package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.overlay.view.MaintenanceOutageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeMaintenanceOutageFragment(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for MaintenanceOutageFragment and its injector factory in the
 * (androidx) fragment map.
 */
@Module(subcomponents = AppActivityModule_ContributeMaintenanceOutageFragment.MaintenanceOutageFragmentSubcomponent.class)
public abstract class AppActivityModule_ContributeMaintenanceOutageFragment {
  private AppActivityModule_ContributeMaintenanceOutageFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(MaintenanceOutageFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MaintenanceOutageFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MaintenanceOutageFragmentSubcomponent extends AndroidInjector<MaintenanceOutageFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MaintenanceOutageFragment> {}
  }
}
