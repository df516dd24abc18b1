/*
 * Supplies the same-day flight change PaymentProvider from
 * PaymentModule.providesSameDayFlightChangePaymentProvider. get() goes to provideInstance, which
 * resolves the OffersFulfillmentRepository through its Provider and hands it to the proxy. The
 * proxy calls the module and throws a NullPointerException with the given message if the module
 * returns null. The Lfbu factory takes the same repository type but calls a different module
 * method, so the two yield distinct providers.
 */
package com.aa.android.di;

import com.aa.android.store.PaymentProvider;
import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesSameDayFlightChangePaymentProviderFactory implements Factory<PaymentProvider> {
  private final PaymentModule module;

  /**
   * Resolved at get() time, one lookup per call. Whether this and the Lfbu factory receive the
   * same repository object depends on how that repository's binding is scoped.
   */
  private final Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider;

  public PaymentModule_ProvidesSameDayFlightChangePaymentProviderFactory(PaymentModule module,
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    this.module = module;
    this.offersFulfillmentRepositoryProvider = offersFulfillmentRepositoryProvider;
  }

  @Override
  public PaymentProvider get() {
    return provideInstance(module, offersFulfillmentRepositoryProvider);
  }

  public static PaymentModule_ProvidesSameDayFlightChangePaymentProviderFactory create(
      PaymentModule module,
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    return new PaymentModule_ProvidesSameDayFlightChangePaymentProviderFactory(module, offersFulfillmentRepositoryProvider);
  }

  public static PaymentProvider provideInstance(PaymentModule module,
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    return proxyProvidesSameDayFlightChangePaymentProvider(module, offersFulfillmentRepositoryProvider.get());
  }

  /**
   * Static form for callers with a resolved repository; the module argument must be non-null or
   * the call on it throws.
   */
  public static PaymentProvider proxyProvidesSameDayFlightChangePaymentProvider(
      PaymentModule instance, OffersFulfillmentRepository offersFulfillmentRepository) {
    return Preconditions.checkNotNull(instance.providesSameDayFlightChangePaymentProvider(offersFulfillmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
