package com.aa.android.di;

import android.app.Activity;

import com.aa.android.changetrip.ChangeTripActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeChangeTripActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ChangeTripActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeChangeTripActivity.ChangeTripActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeChangeTripActivity {
  private AppActivityModule_ContributeChangeTripActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ChangeTripActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ChangeTripActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ChangeTripActivitySubcomponent extends AndroidInjector<ChangeTripActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangeTripActivity> {}
  }
}
