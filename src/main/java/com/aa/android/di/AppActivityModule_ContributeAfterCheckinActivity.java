package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.AfterCheckInActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeAfterCheckinActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AfterCheckInActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeAfterCheckinActivity.AfterCheckInActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeAfterCheckinActivity {
  private AppActivityModule_ContributeAfterCheckinActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AfterCheckInActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AfterCheckInActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AfterCheckInActivitySubcomponent extends AndroidInjector<AfterCheckInActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AfterCheckInActivity> {}
  }
}
