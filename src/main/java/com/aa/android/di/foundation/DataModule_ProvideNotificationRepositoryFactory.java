/*
 * Assembles a NotificationRegistrationRepository for Dagger from four inputs: a
 * DataRequestManager, a NotificationApi, a BffNotificationApi and a NotificationApiCloud. get()
 * forwards the stored module and providers to provideInstance, which resolves each provider once
 * per call. The four objects then go to DataModule.provideNotificationRepository by way of
 * proxyProvideNotificationRepository. The result is not stored, so every get() re-resolves all
 * four providers and calls the module method again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.notification.BffNotificationApi;
import com.aa.data2.notification.NotificationApi;
import com.aa.data2.notification.NotificationApiCloud;
import com.aa.data2.notification.NotificationRegistrationRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRegistrationRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<BffNotificationApi> bffNotificationApiProvider;

  private final Provider<NotificationApiCloud> notificationApiCloudProvider;

  public DataModule_ProvideNotificationRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<BffNotificationApi> bffNotificationApiProvider,
      Provider<NotificationApiCloud> notificationApiCloudProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.bffNotificationApiProvider = bffNotificationApiProvider;
    this.notificationApiCloudProvider = notificationApiCloudProvider;
  }

  @Override
  public NotificationRegistrationRepository get() {
    // Delegates to the static path, so get() and direct static callers share one construction
    // route.
    return provideInstance(module, dataRequestManagerProvider, notificationApiProvider, bffNotificationApiProvider, notificationApiCloudProvider);
  }

  public static NotificationRegistrationRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<BffNotificationApi> bffNotificationApiProvider,
      Provider<NotificationApiCloud> notificationApiCloudProvider) {
    // Providers are resolved left to right: request manager, NotificationApi, BffNotificationApi,
    // then NotificationApiCloud. If one throws, the later ones are not asked and the module method
    // is not called.
    return proxyProvideNotificationRepository(module, dataRequestManagerProvider.get(), notificationApiProvider.get(), bffNotificationApiProvider.get(), notificationApiCloudProvider.get());
  }

  public static NotificationRegistrationRepository proxyProvideNotificationRepository(
      DataModule instance, DataRequestManager dataRequestManager, NotificationApi notificationApi,
      BffNotificationApi bffNotificationApi, NotificationApiCloud notificationApiCloud) {
    // A null repository from the module is rejected with a NullPointerException carrying this
    // message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideNotificationRepository(dataRequestManager, notificationApi, bffNotificationApi, notificationApiCloud), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideNotificationRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<BffNotificationApi> bffNotificationApiProvider,
      Provider<NotificationApiCloud> notificationApiCloudProvider) {
    // Only records the module and the four providers; none of them is asked for a value until
    // get() is called.
    return new DataModule_ProvideNotificationRepositoryFactory(module, dataRequestManagerProvider, notificationApiProvider, bffNotificationApiProvider, notificationApiCloudProvider);
  }
}
