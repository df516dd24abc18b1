/*
 * Lets the parent component that installs this module inject CobrandCitiOfferDetailActivity
 * through a subcomponent looked up by the activity's class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.cobrand.view.CobrandCitiOfferDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeCobrandCitiOfferDetailActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for CobrandCitiOfferDetailActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeCobrandCitiOfferDetailActivity.CobrandCitiOfferDetailActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeCobrandCitiOfferDetailActivity {
  private AppActivityModule_ContributeCobrandCitiOfferDetailActivity() {}

  /**
   * This is a valid Binds method because AndroidInjector.Builder implements
   * AndroidInjector.Factory; the map key is the activity class.
   */
  @Binds
  @IntoMap
  @ActivityKey(CobrandCitiOfferDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CobrandCitiOfferDetailActivitySubcomponent.Builder builder);

  /**
   * It declares no modules, so the activity gets only the bindings visible from the parent plus
   * the activity itself.
   */
  @Subcomponent
  public interface CobrandCitiOfferDetailActivitySubcomponent extends AndroidInjector<CobrandCitiOfferDetailActivity> {
    /**
     * Its create(activity) seeds the activity into the subcomponent, then builds it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CobrandCitiOfferDetailActivity> {}
  }
}
