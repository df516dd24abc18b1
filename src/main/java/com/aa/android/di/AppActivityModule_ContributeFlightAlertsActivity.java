package com.aa.android.di;

import android.app.Activity;

import com.aa.android.flight.view.FlightAlertsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeFlightAlertsActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for FlightAlertsActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeFlightAlertsActivity.FlightAlertsActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeFlightAlertsActivity {
  private AppActivityModule_ContributeFlightAlertsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FlightAlertsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FlightAlertsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FlightAlertsActivitySubcomponent extends AndroidInjector<FlightAlertsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FlightAlertsActivity> {}
  }
}
