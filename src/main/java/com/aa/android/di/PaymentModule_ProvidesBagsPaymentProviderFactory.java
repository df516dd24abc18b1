/*
 * Supplies the PaymentProvider that PaymentModule.providesBagsPaymentProvider builds from a
 * PrepaidBagsRepository. get() resolves the repository through its Provider, passes it to the
 * module method, and null-checks the result. The module's own return value decides whether callers
 * share one payment provider; this factory stores none.
 */
package com.aa.android.di;

import com.aa.android.store.PaymentProvider;
import com.aa.data2.ppb.PrepaidBagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesBagsPaymentProviderFactory implements Factory<PaymentProvider> {
  private final PaymentModule module;

  /**
   * Kept as a Provider so the repository is looked up once per get(), not when the factory is
   * built. A scoped binding behind it returns the same repository on each lookup.
   */
  private final Provider<PrepaidBagsRepository> prepaidBagsRepositoryProvider;

  public PaymentModule_ProvidesBagsPaymentProviderFactory(PaymentModule module,
      Provider<PrepaidBagsRepository> prepaidBagsRepositoryProvider) {
    this.module = module;
    this.prepaidBagsRepositoryProvider = prepaidBagsRepositoryProvider;
  }

  @Override
  public PaymentProvider get() {
    return provideInstance(module, prepaidBagsRepositoryProvider);
  }

  public static PaymentModule_ProvidesBagsPaymentProviderFactory create(PaymentModule module,
      Provider<PrepaidBagsRepository> prepaidBagsRepositoryProvider) {
    return new PaymentModule_ProvidesBagsPaymentProviderFactory(module, prepaidBagsRepositoryProvider);
  }

  public static PaymentProvider provideInstance(PaymentModule module,
      Provider<PrepaidBagsRepository> prepaidBagsRepositoryProvider) {
    return proxyProvidesBagsPaymentProvider(module, prepaidBagsRepositoryProvider.get());
  }

  /**
   * Static form taking a resolved repository directly; the module's result must not be null, or a
   * NullPointerException with the given message is thrown.
   */
  public static PaymentProvider proxyProvidesBagsPaymentProvider(PaymentModule instance,
      PrepaidBagsRepository prepaidBagsRepository) {
    return Preconditions.checkNotNull(instance.providesBagsPaymentProvider(prepaidBagsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
