package com.aa.android.di;

import android.app.Activity;

import com.aa.android.tools.view.EditNetworkConfigActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeEditNetworkConfigActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for EditNetworkConfigActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeEditNetworkConfigActivity.EditNetworkConfigActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeEditNetworkConfigActivity {
  private AppActivityModule_ContributeEditNetworkConfigActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(EditNetworkConfigActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(EditNetworkConfigActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface EditNetworkConfigActivitySubcomponent extends AndroidInjector<EditNetworkConfigActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditNetworkConfigActivity> {}
  }
}
