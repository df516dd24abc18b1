package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.LandingPageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeLandingPageActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for LandingPageActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeLandingPageActivity.LandingPageActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeLandingPageActivity {
  private AppActivityModule_ContributeLandingPageActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LandingPageActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LandingPageActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LandingPageActivitySubcomponent extends AndroidInjector<LandingPageActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LandingPageActivity> {}
  }
}
