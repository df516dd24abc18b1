/*
 * Builds the PaymentManager from the set of PaymentProvider bindings. get() fetches the set
 * through paymentProvidersProvider when it runs. It hands the set to
 * PaymentModule.providePaymentManager, and a null result throws a NullPointerException with the
 * given message. The factory adds no filtering or ordering to the set.
 */
package com.aa.android.di;

import com.aa.android.store.PaymentProvider;
import com.aa.android.store.ui.PaymentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentManagerFactory implements Factory<PaymentManager> {
  private final PaymentModule module;

  /**
   * Held as a Provider so the set is resolved on each get() rather than at construction. An empty
   * set is passed to the module as is.
   */
  private final Provider<Set<PaymentProvider>> paymentProvidersProvider;

  public PaymentModule_ProvidePaymentManagerFactory(PaymentModule module,
      Provider<Set<PaymentProvider>> paymentProvidersProvider) {
    this.module = module;
    this.paymentProvidersProvider = paymentProvidersProvider;
  }

  @Override
  public PaymentManager get() {
    return provideInstance(module, paymentProvidersProvider);
  }

  public static PaymentModule_ProvidePaymentManagerFactory create(PaymentModule module,
      Provider<Set<PaymentProvider>> paymentProvidersProvider) {
    return new PaymentModule_ProvidePaymentManagerFactory(module, paymentProvidersProvider);
  }

  public static PaymentManager provideInstance(PaymentModule module,
      Provider<Set<PaymentProvider>> paymentProvidersProvider) {
    return proxyProvidePaymentManager(module, paymentProvidersProvider.get());
  }

  /**
   * Static form that accepts an already resolved set, for callers that bypass the Provider.
   */
  public static PaymentManager proxyProvidePaymentManager(PaymentModule instance,
      Set<PaymentProvider> paymentProviders) {
    return Preconditions.checkNotNull(instance.providePaymentManager(paymentProviders), "Cannot return null from a non-@Nullable @Provides method");
  }
}
