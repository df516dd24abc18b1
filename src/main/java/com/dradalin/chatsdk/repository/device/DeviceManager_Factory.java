/*
 * Supplies DeviceManager objects to Dagger from eight stored providers. get() resolves all eight
 * in the order of the constructor's parameters and passes them to newInstance, which calls the
 * DeviceManager constructor. Both an AuthManager and an AuthRequestManager are requested. If the
 * AuthManager comes from AuthManager_Factory, its get() resolves an AuthRequestManager as well, so
 * the two share one object only when that binding is scoped. Nothing here caches the
 * DeviceManager.
 */
package com.dradalin.chatsdk.repository.device;

import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.repository.auth.AuthManager;
import com.dradalin.chatsdk.repository.storage.Storage;
import com.dradalin.chatsdk.requestmanager.AuthRequestManager;
import com.dradalin.chatsdk.requestmanager.UserDeviceRequestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DeviceManager_Factory implements Factory<DeviceManager> {
  private final Provider<UserDeviceRequestManager> userDeviceRequestManagerProvider;

  /**
   * Resolving this may in turn build an AuthManager with its own UserManager, MetricsManager and
   * coroutine scope. Whether those match the ones held below depends on how those bindings are
   * scoped.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<AuthRequestManager> authRequestManagerProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  public DeviceManager_Factory(Provider<UserDeviceRequestManager> userDeviceRequestManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<Storage> storageProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AuthRequestManager> authRequestManagerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    this.userDeviceRequestManagerProvider = userDeviceRequestManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.storageProvider = storageProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.authRequestManagerProvider = authRequestManagerProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.metricsManagerProvider = metricsManagerProvider;
  }

  @Override
  public DeviceManager get() {
    // Eight provider lookups run on each call, and a provider that throws stops the work before
    // the DeviceManager constructor is reached.
    return newInstance(userDeviceRequestManagerProvider.get(), authManagerProvider.get(), userManagerProvider.get(), storageProvider.get(), coroutineScopeProvider.get(), authRequestManagerProvider.get(), chatRepositoryProvider.get(), metricsManagerProvider.get());
  }

  /**
   * Gives the same result as calling the public constructor with these providers.
   */
  public static DeviceManager_Factory create(
      Provider<UserDeviceRequestManager> userDeviceRequestManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<Storage> storageProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AuthRequestManager> authRequestManagerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    return new DeviceManager_Factory(userDeviceRequestManagerProvider, authManagerProvider, userManagerProvider, storageProvider, coroutineScopeProvider, authRequestManagerProvider, chatRepositoryProvider, metricsManagerProvider);
  }

  /**
   * Static, so a caller that already holds resolved values can build a DeviceManager without any
   * providers; the argument order must match the constructor's.
   */
  public static DeviceManager newInstance(
      UserDeviceRequestManager userDeviceRequestManager, AuthManager authManager,
      UserManager userManager, Storage storage, CoroutineScope coroutineScope,
      AuthRequestManager authRequestManager, ChatRepository chatRepository,
      MetricsManager metricsManager) {
    return new DeviceManager(userDeviceRequestManager, authManager, userManager, storage, coroutineScope, authRequestManager, chatRepository, metricsManager);
  }
}
