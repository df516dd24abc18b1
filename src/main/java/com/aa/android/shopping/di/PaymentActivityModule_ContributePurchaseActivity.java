/*
 * Declares a Dagger subcomponent able to inject PurchaseActivity and binds its builder into the
 * activity-keyed map of injector factories, which dagger.android reads to inject that activity.
 * Listing PaymentFragmentBuildersModule on the subcomponent places those fragment bindings inside
 * the activity's graph.
 */
package com.aa.android.shopping.di;

import android.app.Activity;

import com.aa.android.shopping.view.PurchaseActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PaymentActivityModule_ContributePurchaseActivity.PurchaseActivitySubcomponent.class)
abstract public class PaymentActivityModule_ContributePurchaseActivity {
  /**
   * The private constructor blocks instantiation, since Dagger reads only the annotations.
   */
  private PaymentActivityModule_ContributePurchaseActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PurchaseActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PurchaseActivitySubcomponent.Builder builder);

  @Subcomponent(modules = {PaymentFragmentBuildersModule.class})
  public interface PurchaseActivitySubcomponent extends AndroidInjector<PurchaseActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PurchaseActivity> {}
  }
}
