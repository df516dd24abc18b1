package com.aa.android.di;

import android.app.Activity;

import com.aa.android.managetrip.cancel.CancelTripActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeCancelTripActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for CancelTripActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeCancelTripActivity.CancelTripActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeCancelTripActivity {
  private AppActivityModule_ContributeCancelTripActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CancelTripActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CancelTripActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CancelTripActivitySubcomponent extends AndroidInjector<CancelTripActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CancelTripActivity> {}
  }
}
