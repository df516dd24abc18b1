/*
 * Dagger members injector that sets the fragment's mPaymentManager field. injectMembers calls get
 * on the provider each time and delegates to the static injectMPaymentManager, which writes the
 * field directly and can also be called on its own.
 */
package com.aa.android.upgrades.ui;

import com.aa.android.store.ui.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradePurchaseReviewFragment_MembersInjector implements MembersInjector<UpgradePurchaseReviewFragment> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public UpgradePurchaseReviewFragment_MembersInjector(
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  public static MembersInjector<UpgradePurchaseReviewFragment> create(
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new UpgradePurchaseReviewFragment_MembersInjector(mPaymentManagerProvider);
  }

  @Override
  public void injectMembers(UpgradePurchaseReviewFragment instance) {
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  public static void injectMPaymentManager(UpgradePurchaseReviewFragment instance,
      PaymentManager mPaymentManager) {
    instance.mPaymentManager = mPaymentManager;
  }
}
