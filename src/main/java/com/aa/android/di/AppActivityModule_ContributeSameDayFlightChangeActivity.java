package com.aa.android.di;

import android.app.Activity;

import com.aa.android.sdfc.SameDayFlightChangeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeSameDayFlightChangeActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for SameDayFlightChangeActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeSameDayFlightChangeActivity.SameDayFlightChangeActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeSameDayFlightChangeActivity {
  private AppActivityModule_ContributeSameDayFlightChangeActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SameDayFlightChangeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SameDayFlightChangeActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SameDayFlightChangeActivitySubcomponent extends AndroidInjector<SameDayFlightChangeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SameDayFlightChangeActivity> {}
  }
}
