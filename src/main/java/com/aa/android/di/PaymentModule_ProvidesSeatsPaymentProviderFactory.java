/*
 * Supplies a PaymentProvider for seat purchases to Dagger. get() fetches a SeatsRepository from
 * its provider, hands it to PaymentModule.providesSeatsPaymentProvider and rejects a null result.
 */
package com.aa.android.di;

import com.aa.android.store.PaymentProvider;
import com.aa.data2.seats.SeatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesSeatsPaymentProviderFactory implements Factory<PaymentProvider> {
  private final PaymentModule module;

  /**
   * This is queried once per get() call. The class caches neither the repository nor the
   * PaymentProvider, so every get() goes through the module method again.
   */
  private final Provider<SeatsRepository> seatsRepositoryProvider;

  public PaymentModule_ProvidesSeatsPaymentProviderFactory(PaymentModule module,
      Provider<SeatsRepository> seatsRepositoryProvider) {
    this.module = module;
    this.seatsRepositoryProvider = seatsRepositoryProvider;
  }

  @Override
  public PaymentProvider get() {
    return provideInstance(module, seatsRepositoryProvider);
  }

  public static PaymentModule_ProvidesSeatsPaymentProviderFactory create(PaymentModule module,
      Provider<SeatsRepository> seatsRepositoryProvider) {
    return new PaymentModule_ProvidesSeatsPaymentProviderFactory(module, seatsRepositoryProvider);
  }

  public static PaymentProvider provideInstance(PaymentModule module,
      Provider<SeatsRepository> seatsRepositoryProvider) {
    // The repository goes to the module method without a null check of its own.
    return proxyProvidesSeatsPaymentProvider(module, seatsRepositoryProvider.get());
  }

  public static PaymentProvider proxyProvidesSeatsPaymentProvider(PaymentModule instance,
      SeatsRepository seatsRepository) {
    // If the module method returns null, a NullPointerException carrying this message is thrown
    // instead of returning null to the caller.
    return Preconditions.checkNotNull(instance.providesSeatsPaymentProvider(seatsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
