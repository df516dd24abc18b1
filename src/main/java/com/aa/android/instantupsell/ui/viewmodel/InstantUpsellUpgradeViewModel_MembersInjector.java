/*
 * Sets the PaymentManager field on an InstantUpsellUpgradeViewModel that is already constructed.
 * injectMembers pulls a value from the stored provider on each call and passes it to the static
 * helper, which the view model factory also calls directly after construction.
 */
package com.aa.android.instantupsell.ui.viewmodel;

import com.aa.android.store.ui.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantUpsellUpgradeViewModel_MembersInjector implements MembersInjector<InstantUpsellUpgradeViewModel> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public InstantUpsellUpgradeViewModel_MembersInjector(
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  @Override
  public void injectMembers(InstantUpsellUpgradeViewModel instance) {
    InstantUpsellUpgradeViewModel_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  public static MembersInjector<InstantUpsellUpgradeViewModel> create(
      javax.inject.Provider<PaymentManager> mPaymentManagerProvider) {
    return new InstantUpsellUpgradeViewModel_MembersInjector(mPaymentManagerProvider);
  }

  /**
   * Field injection helper.
   */
  public static void injectMPaymentManager(InstantUpsellUpgradeViewModel instance, PaymentManager mPaymentManager) {
    // This is a plain field write, so mPaymentManager must be visible to this package. A second
    // call overwrites the earlier value.
    instance.mPaymentManager = mPaymentManager;
  }
}
