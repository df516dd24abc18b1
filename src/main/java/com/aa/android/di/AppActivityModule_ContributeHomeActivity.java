/*
 * Declares a Dagger subcomponent for HomeActivity and adds its builder to the activity injector
 * factory map under HomeActivity.class, which is how dagger.android finds the injector for that
 * activity.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.home.view.HomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeHomeActivity {
  private AppActivityModule_ContributeHomeActivity() {}

  /**
   * Binds the subcomponent's Builder as that map entry; Dagger rejects a second entry with the
   * same key.
   */
  @Binds
  @IntoMap
  @ActivityKey(HomeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(HomeActivitySubcomponent.Builder builder);

  /**
   * AppActivityModule installs AppFragmentBuildersModule itself, so this subcomponent adds no
   * modules of its own.
   */
  @Subcomponent
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {

    /**
     * Dagger generates this builder's implementation.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeActivity> {}
  }

}
