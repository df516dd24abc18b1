/*
 * Supplies a CheckInManager with its LoadFactorBalancedUpgradeOffersApi. create wraps a provider,
 * and injectMembers pulls one instance from it and hands it to the static injectMLFBUOffersApi,
 * which writes the mLFBUOffersApi field directly.
 */
package com.aa.android.view.util;

import com.aa.android.network.api.LoadFactorBalancedUpgradeOffersApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInManager_MembersInjector implements MembersInjector<CheckInManager> {
  private final Provider<LoadFactorBalancedUpgradeOffersApi> mLFBUOffersApiProvider;

  public CheckInManager_MembersInjector(
      Provider<LoadFactorBalancedUpgradeOffersApi> mLFBUOffersApiProvider) {
    this.mLFBUOffersApiProvider = mLFBUOffersApiProvider;
  }

  public static MembersInjector<CheckInManager> create(
      Provider<LoadFactorBalancedUpgradeOffersApi> mLFBUOffersApiProvider) {
    return new CheckInManager_MembersInjector(mLFBUOffersApiProvider);
  }

  @Override
  public void injectMembers(CheckInManager instance) {
    // get() is called on every injection, so whether managers share one API instance depends on
    // the provider.
    injectMLFBUOffersApi(instance, mLFBUOffersApiProvider.get());
  }

  public static void injectMLFBUOffersApi(CheckInManager instance,
      LoadFactorBalancedUpgradeOffersApi mLFBUOffersApi) {
    instance.mLFBUOffersApi = mLFBUOffersApi;
  }
}
