/*
 * Puts a factory into the activity injector map under the SameDayFlightChangeNewFlightsActivity
 * key. The factory builds a subcomponent that can inject that activity. dagger-android looks up
 * the activity's class in this map when the activity asks to be injected, then builds the
 * subcomponent through the bound Builder.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.sdfc.SameDayFlightChangeNewFlightsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeSameDayFlightChangeNewFlightsActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for SameDayFlightChangeNewFlightsActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeSameDayFlightChangeNewFlightsActivity.SameDayFlightChangeNewFlightsActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeSameDayFlightChangeNewFlightsActivity {
  /**
   * The class only holds binding declarations; a private constructor on an abstract class means it
   * can never be instantiated.
   */
  private AppActivityModule_ContributeSameDayFlightChangeNewFlightsActivity() {}

  /**
   * No code runs here: the Builder itself is the map value, because AndroidInjector.Builder
   * implements AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(SameDayFlightChangeNewFlightsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SameDayFlightChangeNewFlightsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SameDayFlightChangeNewFlightsActivitySubcomponent extends AndroidInjector<SameDayFlightChangeNewFlightsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SameDayFlightChangeNewFlightsActivity> {}
  }
}
