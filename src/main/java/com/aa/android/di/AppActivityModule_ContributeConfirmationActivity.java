package com.aa.android.di;

import android.app.Activity;

import com.aa.android.instantupsell.ui.ConfirmationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeConfirmationActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for ConfirmationActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeConfirmationActivity.ConfirmationActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeConfirmationActivity {
  private AppActivityModule_ContributeConfirmationActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ConfirmationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ConfirmationActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ConfirmationActivitySubcomponent extends AndroidInjector<ConfirmationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConfirmationActivity> {}
  }
}
