/*
 * Adapts InstantUpsellPaymentModule's provider method to Dagger's Factory interface, so generated
 * component code can obtain a PaymentProvider. Both get() and the static proxy call
 * providesInstantUpsellPaymentProvider on a module instance. Preconditions.checkNotNull turns a
 * null result into a NullPointerException carrying the quoted message.
 */
package com.aa.android.shopping.di;

import com.aa.android.model.payment.data.PaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstantUpsellPaymentModule_ProvidesInstantUpsellPaymentProviderFactory implements Factory<PaymentProvider> {
  private final InstantUpsellPaymentModule module;

  public InstantUpsellPaymentModule_ProvidesInstantUpsellPaymentProviderFactory(InstantUpsellPaymentModule module) {
    this.module = module;
  }

  @Override
  public PaymentProvider get() {
    // The module method runs on every get(), because the factory caches nothing itself.
    return Preconditions.checkNotNull(module.providesInstantUpsellPaymentProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InstantUpsellPaymentModule_ProvidesInstantUpsellPaymentProviderFactory create(InstantUpsellPaymentModule module) {
    return new InstantUpsellPaymentModule_ProvidesInstantUpsellPaymentProviderFactory(module);
  }

  /**
   * Static path for callers holding only the module, with the same null check as get().
   */
  public static PaymentProvider proxyProvidesInstantUpsellPaymentProvider(
      InstantUpsellPaymentModule instance) {
    return Preconditions.checkNotNull(instance.providesInstantUpsellPaymentProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
