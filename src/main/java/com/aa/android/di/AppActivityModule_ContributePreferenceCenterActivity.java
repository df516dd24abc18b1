package com.aa.android.di;

import android.app.Activity;

import com.aa.android.preferencecenter.view.PreferenceCenterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributePreferenceCenterActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for PreferenceCenterActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributePreferenceCenterActivity.PreferenceCenterActivitySubcomponent.class)
public abstract class AppActivityModule_ContributePreferenceCenterActivity {
  private AppActivityModule_ContributePreferenceCenterActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PreferenceCenterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PreferenceCenterActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PreferenceCenterActivitySubcomponent extends AndroidInjector<PreferenceCenterActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PreferenceCenterActivity> {}
  }
}
