/*
 * Builds FiveHundredMileUpgradePaymentProvider objects for Dagger from an
 * OffersFulfillmentRepository. get() delegates to the static provideInstance, which pulls one
 * repository from the stored provider and passes it to the constructor.
 * newFiveHundredMileUpgradePaymentProvider does the same with a repository the caller already
 * holds.
 */
package com.aa.android.store;

import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiveHundredMileUpgradePaymentProvider_Factory implements Factory<FiveHundredMileUpgradePaymentProvider> {
  /**
   * Read on every get(), so each call asks it for a repository again; whether that repository is
   * shared depends on the provider's scope.
   */
  private final Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider;

  public FiveHundredMileUpgradePaymentProvider_Factory(
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    this.offersFulfillmentRepositoryProvider = offersFulfillmentRepositoryProvider;
  }

  @Override
  public FiveHundredMileUpgradePaymentProvider get() {
    // The factory caches nothing, so each call constructs a new payment provider.
    return provideInstance(offersFulfillmentRepositoryProvider);
  }

  public static FiveHundredMileUpgradePaymentProvider_Factory create(
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    return new FiveHundredMileUpgradePaymentProvider_Factory(offersFulfillmentRepositoryProvider);
  }

  public static FiveHundredMileUpgradePaymentProvider provideInstance(
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    return new FiveHundredMileUpgradePaymentProvider(offersFulfillmentRepositoryProvider.get());
  }

  /**
   * Skips the Provider lookup for callers that already hold the repository.
   */
  public static FiveHundredMileUpgradePaymentProvider newFiveHundredMileUpgradePaymentProvider(
      OffersFulfillmentRepository offersFulfillmentRepository) {
    return new FiveHundredMileUpgradePaymentProvider(offersFulfillmentRepository);
  }
}
