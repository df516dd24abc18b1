package com.aa.android.di;

import android.app.Activity;

import com.aa.android.lfbu.LfbuActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeLfbuActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for LfbuActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeLfbuActivity.LfbuActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeLfbuActivity {
  private AppActivityModule_ContributeLfbuActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LfbuActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LfbuActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LfbuActivitySubcomponent extends AndroidInjector<LfbuActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LfbuActivity> {}
  }
}
