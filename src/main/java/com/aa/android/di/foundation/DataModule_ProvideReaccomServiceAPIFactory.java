/*
 * Supplies a ReaccomServiceAPI by resolving a NetworkClientManager and passing it to
 * DataModule.provideReaccomServiceAPI. The instance get() and the static helpers share one route
 * that ends in a non-null check. Apart from the module and its provider, no state is kept.
 */
package com.aa.android.di.foundation;

import com.aa.android.dr.api.ReaccomServiceAPI;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideReaccomServiceAPIFactory implements Factory<ReaccomServiceAPI> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideReaccomServiceAPIFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ReaccomServiceAPI get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideReaccomServiceAPIFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideReaccomServiceAPIFactory(module, networkClientManagerProvider);
  }

  public static ReaccomServiceAPI provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The manager is taken from the provider on every call, so this factory never reuses an
    // earlier API object.
    return proxyProvideReaccomServiceAPI(module, networkClientManagerProvider.get());
  }

  public static ReaccomServiceAPI proxyProvideReaccomServiceAPI(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null API from the module raises NullPointerException here, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideReaccomServiceAPI(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
