/*
 * Creates BagsPricingServiceViewModel objects for Dagger. get() first calls the no-argument
 * constructor through newBagsPricingServiceViewModel. It then passes the new object, with a
 * PaymentManager freshly taken from the stored provider, to the members injector's static setter,
 * so each call yields a new, fully injected instance.
 */
package com.aa.android.bags.viewmodel;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BagsPricingServiceViewModel_Factory implements Factory<BagsPricingServiceViewModel> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public BagsPricingServiceViewModel_Factory(Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  @Override
  public BagsPricingServiceViewModel get() {
    BagsPricingServiceViewModel instance = newBagsPricingServiceViewModel();
    // Injection happens after construction, so code running in the constructor still sees
    // mPaymentManager unset.
    BagsPricingServiceViewModel_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
    return instance;
  }

  public static BagsPricingServiceViewModel_Factory create(Provider<PaymentManager> mPaymentManagerProvider) {
    return new BagsPricingServiceViewModel_Factory(mPaymentManagerProvider);
  }

  public static BagsPricingServiceViewModel newBagsPricingServiceViewModel() {
    return new BagsPricingServiceViewModel();
  }
}
