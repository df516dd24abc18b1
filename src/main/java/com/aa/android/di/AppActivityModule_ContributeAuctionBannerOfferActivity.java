package com.aa.android.di;

import android.app.Activity;

import com.aa.android.auction.view.AuctionBannerOfferActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeAuctionBannerOfferActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for AuctionBannerOfferActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeAuctionBannerOfferActivity.AuctionBannerOfferActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeAuctionBannerOfferActivity {
  private AppActivityModule_ContributeAuctionBannerOfferActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AuctionBannerOfferActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AuctionBannerOfferActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AuctionBannerOfferActivitySubcomponent extends AndroidInjector<AuctionBannerOfferActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuctionBannerOfferActivity> {}
  }
}
