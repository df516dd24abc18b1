package com.aa.android.di;

import android.app.Activity;

import com.aa.android.upgrades.ui.ControllerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeControllerActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ControllerActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeControllerActivity.ControllerActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeControllerActivity {
  private AppActivityModule_ContributeControllerActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ControllerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ControllerActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ControllerActivitySubcomponent extends AndroidInjector<ControllerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ControllerActivity> {}
  }
}
