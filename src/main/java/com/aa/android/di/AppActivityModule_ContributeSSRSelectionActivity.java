package com.aa.android.di;

import android.app.Activity;

import com.aa.android.ssr.SSRSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeSSRSelectionActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for SSRSelectionActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeSSRSelectionActivity.SSRSelectionActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeSSRSelectionActivity {
  private AppActivityModule_ContributeSSRSelectionActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SSRSelectionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SSRSelectionActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SSRSelectionActivitySubcomponent extends AndroidInjector<SSRSelectionActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SSRSelectionActivity> {}
  }
}
