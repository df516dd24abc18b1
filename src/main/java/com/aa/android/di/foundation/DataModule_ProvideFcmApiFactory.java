/*
 * Supplies an FcmApi that DataModule builds from a NetworkClientManager. get() passes the module
 * and provider to provideInstance, which resolves the NetworkClientManager and hands it to
 * proxyProvideFcmApi for the module call and a null check. No instance is held between calls, so
 * each get() runs the full chain.
 */
package com.aa.android.di.foundation;

import com.aa.data2.notification.FcmApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFcmApiFactory implements Factory<FcmApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideFcmApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public FcmApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideFcmApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideFcmApiFactory(module, networkClientManagerProvider);
  }

  public static FcmApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The NetworkClientManager is resolved only here, so creating the factory never requests one.
    return proxyProvideFcmApi(module, networkClientManagerProvider.get());
  }

  public static FcmApi proxyProvideFcmApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from provideFcmApi throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFcmApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
