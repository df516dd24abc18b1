package com.aa.android.di;

import android.app.Activity;

import com.aa.android.seats.ui.activity.AircraftViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeAircraftViewActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AircraftViewActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeAircraftViewActivity.AircraftViewActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeAircraftViewActivity {
  private AppActivityModule_ContributeAircraftViewActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AircraftViewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AircraftViewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AircraftViewActivitySubcomponent extends AndroidInjector<AircraftViewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AircraftViewActivity> {}
  }
}
