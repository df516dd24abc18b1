/*
 * Supplies a BagsPricingServiceViewModel with its store and payment manager after construction, as
 * a Dagger MembersInjector: injectMembers takes one instance from each provider and writes it
 * straight into the view model's fields through the two static helpers, which other code can also
 * call directly with values it already has.
 */
package com.aa.android.bags.ui.viewmodel;

import com.aa.android.store.StoreCompat;
import com.aa.android.store.ui.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A class representing methods to inject fields of BagsPricingServiceViewModel
 */
public final class BagsPricingServiceViewModel_MembersInjector implements MembersInjector<BagsPricingServiceViewModel> {
  private final Provider<StoreCompat> appCompatStoreProvider;

  private final Provider<PaymentManager> mPaymentManagerProvider;

  public BagsPricingServiceViewModel_MembersInjector(Provider<StoreCompat> appCompatStoreProvider,
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.appCompatStoreProvider = appCompatStoreProvider;
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  @Override
  public void injectMembers(BagsPricingServiceViewModel instance) {
    // Each provider is asked once per injected instance, store first, then payment manager;
    // whether that yields a new or a shared object depends on the provider's binding.
    injectAppCompatStore(instance, appCompatStoreProvider.get());
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  public static MembersInjector<BagsPricingServiceViewModel> create(
      Provider<StoreCompat> appCompatStoreProvider, Provider<PaymentManager> mPaymentManagerProvider) {
    return new BagsPricingServiceViewModel_MembersInjector(appCompatStoreProvider, mPaymentManagerProvider);
  }

  public static void injectAppCompatStore(BagsPricingServiceViewModel instance,
      StoreCompat appCompatStore) {
    instance.appCompatStore = appCompatStore;
  }

  public static void injectMPaymentManager(BagsPricingServiceViewModel instance,
      PaymentManager mPaymentManager) {
    instance.mPaymentManager = mPaymentManager;
  }
}
