package com.aa.android.di;

import android.app.Activity;

import com.aa.android.booking.ui.AirportSearchActivity2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeAirportSearchActivity2(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AirportSearchActivity2 and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeAirportSearchActivity2.AirportSearchActivity2Subcomponent.class)
public abstract class AppActivityModule_ContributeAirportSearchActivity2 {
  private AppActivityModule_ContributeAirportSearchActivity2() {}

  @Binds
  @IntoMap
  @ActivityKey(AirportSearchActivity2.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AirportSearchActivity2Subcomponent.Builder builder);

  @Subcomponent
  public interface AirportSearchActivity2Subcomponent extends AndroidInjector<AirportSearchActivity2> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AirportSearchActivity2> {}
  }
}
