/*
 * Builds BagsPricingServiceViewModel instances for dependency injection: it stores providers for
 * the store and the payment manager, and each get() creates a new view model and injects both
 * fields from those providers.
 */
package com.aa.android.bags.ui.viewmodel;

import com.aa.android.store.StoreCompat;
import com.aa.android.store.ui.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BagsPricingServiceViewModel_Factory implements Factory<BagsPricingServiceViewModel> {
  private final Provider<StoreCompat> appCompatStoreProvider;

  private final Provider<PaymentManager> mPaymentManagerProvider;

  public BagsPricingServiceViewModel_Factory(Provider<StoreCompat> appCompatStoreProvider,
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.appCompatStoreProvider = appCompatStoreProvider;
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  @Override
  public BagsPricingServiceViewModel get() {
    return provideInstance(appCompatStoreProvider, mPaymentManagerProvider);
  }

  public static BagsPricingServiceViewModel provideInstance(
      Provider<StoreCompat> appCompatStoreProvider,
      Provider<PaymentManager> mPaymentManagerProvider) {
    // The view model is constructed with no arguments first, so both injected fields stay null
    // until the two inject calls below run; each call asks its provider again.
    BagsPricingServiceViewModel instance = newBagsPricingServiceViewModel();
    BagsPricingServiceViewModel_MembersInjector.injectAppCompatStore(instance, appCompatStoreProvider.get());
    BagsPricingServiceViewModel_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the two providers; nothing is resolved until get() is
   * called.
   */
  public static BagsPricingServiceViewModel_Factory create(
      Provider<StoreCompat> appCompatStoreProvider,
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new BagsPricingServiceViewModel_Factory(appCompatStoreProvider, mPaymentManagerProvider);
  }

  public static BagsPricingServiceViewModel newBagsPricingServiceViewModel() {
    return new BagsPricingServiceViewModel();
  }
}
