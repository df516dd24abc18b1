/*
 * Supplies a NotificationApiCloud to Dagger. get() hands the stored module and
 * NetworkClientManager provider to provideInstance, which resolves the manager and calls
 * DataModule.provideNotificationApiCloud through proxyProvideNotificationApiCloud. Nothing is
 * cached here, so each get() returns whatever a fresh module call produces.
 */
package com.aa.android.di.foundation;

import com.aa.data2.notification.NotificationApiCloud;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideNotificationApiCloudFactory implements Factory<NotificationApiCloud> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideNotificationApiCloudFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public NotificationApiCloud get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static NotificationApiCloud provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The manager is fetched again on every call. Whether that gives one shared instance or a new
    // one depends on the provider passed to create.
    return proxyProvideNotificationApiCloud(module, networkClientManagerProvider.get());
  }

  public static NotificationApiCloud proxyProvideNotificationApiCloud(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from the module method is turned into a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.provideNotificationApiCloud(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideNotificationApiCloudFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Builds the factory without touching the provider.
    return new DataModule_ProvideNotificationApiCloudFactory(module, networkClientManagerProvider);
  }
}
