/*
 * Supplies the PaymentProvider built by PaymentModule.providesLfbuPaymentProvider from an
 * OffersFulfillmentRepository. The call chain is get(), then provideInstance, which fetches the
 * repository through its Provider, then the proxy. The proxy null-checks the module result. The
 * same-day flight change factory in this package depends on the same repository type but calls a
 * different module method.
 */
package com.aa.android.di;

import com.aa.android.store.PaymentProvider;
import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesLfbuPaymentProviderFactory implements Factory<PaymentProvider> {
  private final PaymentModule module;

  /**
   * Looked up on each get() rather than in the constructor, so the repository is only created when
   * a payment provider is actually requested.
   */
  private final Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider;

  public PaymentModule_ProvidesLfbuPaymentProviderFactory(PaymentModule module,
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    this.module = module;
    this.offersFulfillmentRepositoryProvider = offersFulfillmentRepositoryProvider;
  }

  @Override
  public PaymentProvider get() {
    return provideInstance(module, offersFulfillmentRepositoryProvider);
  }

  public static PaymentModule_ProvidesLfbuPaymentProviderFactory create(PaymentModule module,
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    return new PaymentModule_ProvidesLfbuPaymentProviderFactory(module, offersFulfillmentRepositoryProvider);
  }

  public static PaymentProvider provideInstance(PaymentModule module,
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    return proxyProvidesLfbuPaymentProvider(module, offersFulfillmentRepositoryProvider.get());
  }

  /**
   * Static form accepting a resolved repository; a null return from the module throws a
   * NullPointerException with the given message.
   */
  public static PaymentProvider proxyProvidesLfbuPaymentProvider(PaymentModule instance,
      OffersFulfillmentRepository offersFulfillmentRepository) {
    return Preconditions.checkNotNull(instance.providesLfbuPaymentProvider(offersFulfillmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
