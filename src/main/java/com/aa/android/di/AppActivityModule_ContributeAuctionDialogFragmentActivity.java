/*
 * Dagger module that wires member injection for AuctionDialogFragmentActivity through
 * dagger-android. It declares a subcomponent and binds that subcomponent's builder into the
 * activity-keyed map of injector factories.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.auction.view.AuctionDialogFragmentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeAuctionDialogFragmentActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AuctionDialogFragmentActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeAuctionDialogFragmentActivity.AuctionDialogFragmentActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeAuctionDialogFragmentActivity {
  private AppActivityModule_ContributeAuctionDialogFragmentActivity() {}

  /**
   * Keys the builder by the activity class, so dagger-android's dispatching injector picks this
   * factory when that activity requests injection.
   */
  @Binds
  @IntoMap
  @ActivityKey(AuctionDialogFragmentActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AuctionDialogFragmentActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AuctionDialogFragmentActivitySubcomponent extends AndroidInjector<AuctionDialogFragmentActivity> {
    /**
     * AndroidInjector.Builder receives the activity instance as its seed before building the
     * subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuctionDialogFragmentActivity> {}
  }
}
