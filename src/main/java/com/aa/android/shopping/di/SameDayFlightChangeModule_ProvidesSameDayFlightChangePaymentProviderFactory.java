/*
 * Wraps SameDayFlightChangeModule's provider method as a Dagger Factory for PaymentProvider. The
 * static create() builds the factory around the module, and get() calls
 * providesSameDayFlightChangePaymentProvider on it. Both get() and the static proxy reject a null
 * result through Preconditions.checkNotNull.
 */
package com.aa.android.shopping.di;

import com.aa.android.model.payment.data.PaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SameDayFlightChangeModule_ProvidesSameDayFlightChangePaymentProviderFactory implements Factory<PaymentProvider> {
  private final SameDayFlightChangeModule module;

  public SameDayFlightChangeModule_ProvidesSameDayFlightChangePaymentProviderFactory(SameDayFlightChangeModule module) {
    this.module = module;
  }

  @Override
  public PaymentProvider get() {
    // The result is not cached here, so any reuse or scoping of the provider comes from the
    // component that holds this factory.
    return Preconditions.checkNotNull(module.providesSameDayFlightChangePaymentProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SameDayFlightChangeModule_ProvidesSameDayFlightChangePaymentProviderFactory create(
      SameDayFlightChangeModule module) {
    return new SameDayFlightChangeModule_ProvidesSameDayFlightChangePaymentProviderFactory(module);
  }

  /**
   * Static route that takes the module directly and applies the same null check.
   */
  public static PaymentProvider proxyProvidesSameDayFlightChangePaymentProvider(
      SameDayFlightChangeModule instance) {
    return Preconditions.checkNotNull(instance.providesSameDayFlightChangePaymentProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
