/*
 * Assigns the PaymentManager dependency of a BagsPricingServiceViewModel that already exists.
 * injectMembers reads one value from the provider per call and routes it through the static
 * injectMPaymentManager, the same setter the factory calls right after construction.
 */
package com.aa.android.bags.viewmodel;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BagsPricingServiceViewModel_MembersInjector implements MembersInjector<BagsPricingServiceViewModel> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public BagsPricingServiceViewModel_MembersInjector(Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  public static MembersInjector<BagsPricingServiceViewModel> create(Provider<PaymentManager> mPaymentManagerProvider) {
    return new BagsPricingServiceViewModel_MembersInjector(mPaymentManagerProvider);}

  @Override
  public void injectMembers(BagsPricingServiceViewModel instance) {
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  public static void injectMPaymentManager(BagsPricingServiceViewModel instance, PaymentManager mPaymentManager) {
    // This is a plain field write with no check, so a null from the provider is stored as given.
    instance.mPaymentManager = mPaymentManager;
  }
}
