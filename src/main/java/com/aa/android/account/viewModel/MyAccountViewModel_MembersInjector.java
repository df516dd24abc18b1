/*
 * Assigns MyAccountViewModel's two injected API fields from providers. injectMembers calls get
 * once on each provider and writes the results through the static setters, the account API first
 * and the badge API second. Either static setter can also be called alone to set just its field.
 */
package com.aa.android.account.viewModel;

import com.aa.android.account.data.cloud.BadgeAndRibboningApi;
import com.aa.android.account.data.mws.AccountApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountViewModel_MembersInjector implements MembersInjector<MyAccountViewModel> {
  private final Provider<AccountApi> mAccountApiProvider;

  private final Provider<BadgeAndRibboningApi> mBadgeAndRibboningApiProvider;

  public MyAccountViewModel_MembersInjector(Provider<AccountApi> mAccountApiProvider,
      Provider<BadgeAndRibboningApi> mBadgeAndRibboningApiProvider) {
    this.mAccountApiProvider = mAccountApiProvider;
    this.mBadgeAndRibboningApiProvider = mBadgeAndRibboningApiProvider;
  }

  public static MembersInjector<MyAccountViewModel> create(
      Provider<AccountApi> mAccountApiProvider,
      Provider<BadgeAndRibboningApi> mBadgeAndRibboningApiProvider) {
    return new MyAccountViewModel_MembersInjector(mAccountApiProvider, mBadgeAndRibboningApiProvider);
  }

  /**
   * Must run before the view model's request methods, because they call methods on these fields.
   */
  @Override
  public void injectMembers(MyAccountViewModel instance) {
    injectMAccountApi(instance, mAccountApiProvider.get());
    injectMBadgeAndRibboningApi(instance, mBadgeAndRibboningApiProvider.get());
  }

  public static void injectMAccountApi(MyAccountViewModel instance, AccountApi mAccountApi) {
    instance.mAccountApi = mAccountApi;
  }

  public static void injectMBadgeAndRibboningApi(MyAccountViewModel instance,
      BadgeAndRibboningApi mBadgeAndRibboningApi) {
    instance.mBadgeAndRibboningApi = mBadgeAndRibboningApi;
  }
}
