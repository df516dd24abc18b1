package com.aa.android.di;

import android.app.Activity;

import com.aa.android.ssr.SSRConfirmationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeSSRConfirmationActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for SSRConfirmationActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeSSRConfirmationActivity.SSRConfirmationActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeSSRConfirmationActivity {
  private AppActivityModule_ContributeSSRConfirmationActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SSRConfirmationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SSRConfirmationActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SSRConfirmationActivitySubcomponent extends AndroidInjector<SSRConfirmationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SSRConfirmationActivity> {}
  }
}
