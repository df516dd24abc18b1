package com.aa.android.di;

import android.app.Activity;

import com.aa.android.ssr.SSRPassengerSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeSSRPassengerSelectionActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for SSRPassengerSelectionActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeSSRPassengerSelectionActivity.SSRPassengerSelectionActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeSSRPassengerSelectionActivity {
  private AppActivityModule_ContributeSSRPassengerSelectionActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SSRPassengerSelectionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SSRPassengerSelectionActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SSRPassengerSelectionActivitySubcomponent extends AndroidInjector<SSRPassengerSelectionActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SSRPassengerSelectionActivity> {}
  }
}
