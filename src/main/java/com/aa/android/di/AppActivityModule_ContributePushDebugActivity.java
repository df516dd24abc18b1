package com.aa.android.di;

import android.app.Activity;

import com.aa.android.notifications.view.PushDebugActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributePushDebugActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for PushDebugActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributePushDebugActivity.PushDebugActivitySubcomponent.class)
public abstract class AppActivityModule_ContributePushDebugActivity {
  private AppActivityModule_ContributePushDebugActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PushDebugActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PushDebugActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PushDebugActivitySubcomponent extends AndroidInjector<PushDebugActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PushDebugActivity> {}
  }
}
