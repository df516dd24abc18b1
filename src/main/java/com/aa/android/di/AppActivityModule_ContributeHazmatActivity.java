package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.HazmatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeHazmatActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for HazmatActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeHazmatActivity.HazmatActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeHazmatActivity {
  private AppActivityModule_ContributeHazmatActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(HazmatActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(HazmatActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface HazmatActivitySubcomponent extends AndroidInjector<HazmatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HazmatActivity> {}
  }
}
