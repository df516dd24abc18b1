/*
 * Supplies a StoredPaymentApi to Dagger by calling the module's provideStoredPaymentApi with a
 * NetworkClientManager taken from its provider. Each get() asks the provider again and calls the
 * module method again, so any reuse of instances depends on the module or the provider.
 */
package com.aa.android.di;

import com.aa.data2.payment.StoredPaymentApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvideStoredPaymentApiFactory implements Factory<StoredPaymentApi> {
  private final PaymentModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public PaymentModule_ProvideStoredPaymentApiFactory(PaymentModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public StoredPaymentApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static PaymentModule_ProvideStoredPaymentApiFactory create(PaymentModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new PaymentModule_ProvideStoredPaymentApiFactory(module, networkClientManagerProvider);
  }

  public static StoredPaymentApi provideInstance(PaymentModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The provider is read on every call rather than at construction.
    return proxyProvideStoredPaymentApi(module, networkClientManagerProvider.get());
  }

  public static StoredPaymentApi proxyProvideStoredPaymentApi(PaymentModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideStoredPaymentApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
