/*
 * Supplies a PaymentProvider to Dagger by calling providesBagsPaymentProvider on the given
 * LfbuModule. Each call to get or the static proxy asks the module again, with no caching here; a
 * null return fails at once with NullPointerException instead of being injected.
 */
package com.aa.android.lfbu.di;

import com.aa.android.model.payment.data.PaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LfbuModule_ProvidesBagsPaymentProviderFactory implements Factory<PaymentProvider> {
  private final LfbuModule module;

  public LfbuModule_ProvidesBagsPaymentProviderFactory(LfbuModule module) {
    this.module = module;
  }

  @Override
  public PaymentProvider get() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(module.providesBagsPaymentProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LfbuModule_ProvidesBagsPaymentProviderFactory create(LfbuModule module) {
    return new LfbuModule_ProvidesBagsPaymentProviderFactory(module);
  }

  /**
   * Lets callers obtain the provider from a module instance without creating a factory.
   */
  public static PaymentProvider proxyProvidesBagsPaymentProvider(LfbuModule instance) {
    return Preconditions.checkNotNull(instance.providesBagsPaymentProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
