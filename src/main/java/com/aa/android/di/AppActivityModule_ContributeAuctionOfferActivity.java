package com.aa.android.di;

import android.app.Activity;

import com.aa.android.view.auction.AuctionOfferActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeAuctionOfferActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AuctionOfferActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeAuctionOfferActivity.AuctionOfferActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeAuctionOfferActivity {
  private AppActivityModule_ContributeAuctionOfferActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AuctionOfferActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AuctionOfferActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AuctionOfferActivitySubcomponent extends AndroidInjector<AuctionOfferActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuctionOfferActivity> {}
  }
}
