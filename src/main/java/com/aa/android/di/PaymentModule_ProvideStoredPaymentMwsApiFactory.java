/*
 * Dagger factory for StoredPaymentMwsApi. get() passes a NetworkClientManager freshly read from
 * its provider into the module's provideStoredPaymentMwsApi and returns the result. Nothing is
 * cached here, so every get() repeats both calls.
 */
package com.aa.android.di;

import com.aa.data2.payment.StoredPaymentMwsApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvideStoredPaymentMwsApiFactory implements Factory<StoredPaymentMwsApi> {
  private final PaymentModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public PaymentModule_ProvideStoredPaymentMwsApiFactory(PaymentModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public StoredPaymentMwsApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Static counterpart to the constructor, taking the same module and provider.
   */
  public static PaymentModule_ProvideStoredPaymentMwsApiFactory create(PaymentModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new PaymentModule_ProvideStoredPaymentMwsApiFactory(module, networkClientManagerProvider);
  }

  public static StoredPaymentMwsApi provideInstance(PaymentModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideStoredPaymentMwsApi(module, networkClientManagerProvider.get());
  }

  public static StoredPaymentMwsApi proxyProvideStoredPaymentMwsApi(PaymentModule instance,
      NetworkClientManager networkClientManager) {
    // A null result from the module becomes a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(instance.provideStoredPaymentMwsApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
