package com.aa.android.di;

import android.app.Activity;

import com.aa.android.tools.view.AircraftSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeAircraftSelectionActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AircraftSelectionActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeAircraftSelectionActivity.AircraftSelectionActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeAircraftSelectionActivity {
  private AppActivityModule_ContributeAircraftSelectionActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AircraftSelectionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AircraftSelectionActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AircraftSelectionActivitySubcomponent extends AndroidInjector<AircraftSelectionActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AircraftSelectionActivity> {}
  }
}
