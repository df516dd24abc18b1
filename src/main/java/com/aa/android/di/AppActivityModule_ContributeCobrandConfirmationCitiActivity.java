/*
 * Lets the parent component that installs this module inject CobrandConfirmationCitiActivity
 * through a subcomponent looked up by the activity's class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.cobrand.view.CobrandConfirmationCitiActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeCobrandConfirmationCitiActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for CobrandConfirmationCitiActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeCobrandConfirmationCitiActivity.CobrandConfirmationCitiActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeCobrandConfirmationCitiActivity {
  /**
   * The private constructor stops instantiation; Dagger only reads the annotations.
   */
  private AppActivityModule_ContributeCobrandConfirmationCitiActivity() {}

  /**
   * The builder is stored as the map's factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(CobrandConfirmationCitiActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CobrandConfirmationCitiActivitySubcomponent.Builder builder);

  /**
   * It has no modules of its own, so injection draws on parent bindings and the seeded activity.
   */
  @Subcomponent
  public interface CobrandConfirmationCitiActivitySubcomponent extends AndroidInjector<CobrandConfirmationCitiActivity> {
    /**
     * create(activity) seeds the instance, then builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CobrandConfirmationCitiActivity> {}
  }
}
