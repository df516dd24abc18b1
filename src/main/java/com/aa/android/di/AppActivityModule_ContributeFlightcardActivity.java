package com.aa.android.di;

import android.app.Activity;

import com.aa.android.flightinfo.view.AAFlightcardActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeFlightcardActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AAFlightcardActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeFlightcardActivity.AAFlightcardActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeFlightcardActivity {
  private AppActivityModule_ContributeFlightcardActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AAFlightcardActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AAFlightcardActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AAFlightcardActivitySubcomponent extends AndroidInjector<AAFlightcardActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AAFlightcardActivity> {}
  }
}
