package com.aa.android.di;

import android.app.Activity;

import com.aa.android.dr.view.ReconcileFlightActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeReconcileFlightActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ReconcileFlightActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeReconcileFlightActivity.ReconcileFlightActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeReconcileFlightActivity {
  private AppActivityModule_ContributeReconcileFlightActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ReconcileFlightActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ReconcileFlightActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ReconcileFlightActivitySubcomponent extends AndroidInjector<ReconcileFlightActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReconcileFlightActivity> {}
  }
}
