package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.EUProhibitedItemsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeEuProhibitedItemsActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for EUProhibitedItemsActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeEuProhibitedItemsActivity.EUProhibitedItemsActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeEuProhibitedItemsActivity {
  private AppActivityModule_ContributeEuProhibitedItemsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(EUProhibitedItemsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(EUProhibitedItemsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface EUProhibitedItemsActivitySubcomponent extends AndroidInjector<EUProhibitedItemsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EUProhibitedItemsActivity> {}
  }
}
