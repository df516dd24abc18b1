/*
 * Supplies a HostProvider for Dagger by resolving a NetworkClientManager from its provider and
 * passing it to NetworkModule.provideHostProvider. get() runs provideInstance, which does the
 * lookup, and then proxyProvideHostProvider, which calls the module and fails on null. Each get()
 * repeats this, because the class keeps no result.
 */
package com.aa.android.di.foundation;

import com.aa.android.HostProvider;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideHostProviderFactory implements Factory<HostProvider> {
  private final NetworkModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public NetworkModule_ProvideHostProviderFactory(NetworkModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public HostProvider get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static NetworkModule_ProvideHostProviderFactory create(NetworkModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new NetworkModule_ProvideHostProviderFactory(module, networkClientManagerProvider);
  }

  public static HostProvider provideInstance(NetworkModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The NetworkClientManager is requested here on every call, not when the factory is built.
    return proxyProvideHostProvider(module, networkClientManagerProvider.get());
  }

  public static HostProvider proxyProvideHostProvider(NetworkModule instance,
      NetworkClientManager networkClientManager) {
    // A null from provideHostProvider throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHostProvider(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
