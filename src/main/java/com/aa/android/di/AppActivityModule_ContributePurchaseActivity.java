package com.aa.android.di;

import android.app.Activity;

import com.aa.android.store.ui.activity.PurchaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributePurchaseActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for PurchaseActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributePurchaseActivity.PurchaseActivitySubcomponent.class)
public abstract class AppActivityModule_ContributePurchaseActivity {
  private AppActivityModule_ContributePurchaseActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PurchaseActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PurchaseActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PurchaseActivitySubcomponent extends AndroidInjector<PurchaseActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PurchaseActivity> {}
  }
}
