package com.aa.android.di;

import android.app.Activity;

import com.aa.android.international.view.PassengerDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributePassengerDetailActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for PassengerDetailActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributePassengerDetailActivity.PassengerDetailActivitySubcomponent.class)
public abstract class AppActivityModule_ContributePassengerDetailActivity {
  private AppActivityModule_ContributePassengerDetailActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PassengerDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PassengerDetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PassengerDetailActivitySubcomponent extends AndroidInjector<PassengerDetailActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PassengerDetailActivity> {}
  }
}
