/*
 * Supplies a NotificationApi to Dagger from a NetworkClientManager, running get() to
 * provideInstance to proxyProvideNotificationApi, which calls DataModule.provideNotificationApi.
 * The module and the provider are fixed at construction. create is the static route to the same
 * constructor, and no built value is stored between calls.
 */
package com.aa.android.di.foundation;

import com.aa.data2.notification.NotificationApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideNotificationApiFactory implements Factory<NotificationApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideNotificationApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public NotificationApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static NotificationApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The provider is asked each time, so every get() resolves the manager anew before the module
    // is called.
    return proxyProvideNotificationApi(module, networkClientManagerProvider.get());
  }

  public static NotificationApi proxyProvideNotificationApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull rejects a null result with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(instance.provideNotificationApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideNotificationApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideNotificationApiFactory(module, networkClientManagerProvider);
  }
}
