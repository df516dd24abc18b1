/*
 * Supplies the instant upsell PaymentProvider made by
 * PaymentModule.providesInstantUpsellPaymentProvider. Each get() follows one path: provideInstance
 * reads the InstantUpsellFulfillmentRepository from its Provider and passes it to the proxy. The
 * proxy calls the module and throws a NullPointerException with the given message on a null
 * result. Nothing is cached here, so each get() calls the module again with a freshly resolved
 * repository.
 */
package com.aa.android.di;

import com.aa.android.store.PaymentProvider;
import com.aa.data2.instantupsell.InstantUpsellFulfillmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesInstantUpsellPaymentProviderFactory implements Factory<PaymentProvider> {
  private final PaymentModule module;

  /**
   * Resolved lazily, at get() time. If resolving the repository throws, the exception passes
   * straight through get() and the module method is never reached.
   */
  private final Provider<InstantUpsellFulfillmentRepository> instantUpsellFulfillmentRepositoryProvider;

  public PaymentModule_ProvidesInstantUpsellPaymentProviderFactory(PaymentModule module,
      Provider<InstantUpsellFulfillmentRepository> instantUpsellFulfillmentRepositoryProvider) {
    this.module = module;
    this.instantUpsellFulfillmentRepositoryProvider = instantUpsellFulfillmentRepositoryProvider;
  }

  @Override
  public PaymentProvider get() {
    return provideInstance(module, instantUpsellFulfillmentRepositoryProvider);
  }

  public static PaymentModule_ProvidesInstantUpsellPaymentProviderFactory create(
      PaymentModule module,
      Provider<InstantUpsellFulfillmentRepository> instantUpsellFulfillmentRepositoryProvider) {
    return new PaymentModule_ProvidesInstantUpsellPaymentProviderFactory(module, instantUpsellFulfillmentRepositoryProvider);
  }

  public static PaymentProvider provideInstance(PaymentModule module,
      Provider<InstantUpsellFulfillmentRepository> instantUpsellFulfillmentRepositoryProvider) {
    return proxyProvidesInstantUpsellPaymentProvider(module, instantUpsellFulfillmentRepositoryProvider.get());
  }

  /**
   * Static entry point for a caller that already holds the repository and module. It applies the
   * same null check as the Provider-based path.
   */
  public static PaymentProvider proxyProvidesInstantUpsellPaymentProvider(PaymentModule instance,
      InstantUpsellFulfillmentRepository instantUpsellFulfillmentRepository) {
    return Preconditions.checkNotNull(instance.providesInstantUpsellPaymentProvider(instantUpsellFulfillmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
