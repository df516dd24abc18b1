/*
 * Supplies a BffNotificationApi by calling DataModule.provideBffNotificationApi with the
 * NetworkClientManager taken from the stored provider. The chain from get() through
 * provideInstance to proxyProvideBffNotificationApi keeps no result, so every get() repeats the
 * module call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.notification.BffNotificationApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBffNotificationApiFactory implements Factory<BffNotificationApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideBffNotificationApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BffNotificationApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static BffNotificationApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideBffNotificationApi(module, networkClientManagerProvider.get());
  }

  /**
   * create takes the same arguments as the constructor and returns a new factory. The static
   * provideInstance and proxy methods can also be called without any factory instance.
   */
  public static DataModule_ProvideBffNotificationApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBffNotificationApiFactory(module, networkClientManagerProvider);
  }

  public static BffNotificationApi proxyProvideBffNotificationApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideBffNotificationApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
