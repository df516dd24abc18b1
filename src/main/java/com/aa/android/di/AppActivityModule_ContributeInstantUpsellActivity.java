package com.aa.android.di;

import android.app.Activity;

import com.aa.android.instantupsell.ui.InstantUpsellActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeInstantUpsellActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for InstantUpsellActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeInstantUpsellActivity.InstantUpsellActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeInstantUpsellActivity {
  private AppActivityModule_ContributeInstantUpsellActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(InstantUpsellActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(InstantUpsellActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface InstantUpsellActivitySubcomponent extends AndroidInjector<InstantUpsellActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InstantUpsellActivity> {}
  }
}
