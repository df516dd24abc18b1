/*
 * Produces the UserManager by passing the ASAPPConfig state flow, a Storage and a
 * DispatcherProvider to SDKModule.providesUserManager. The three inputs sit behind providers and
 * are resolved only in get(), in that order. The static providesUserManager rejects a null result
 * with an exception. UserManager is in turn an input type of the SDK HTTP client and
 * MetricsManager factories in this package.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.ASAPPConfig;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.repository.storage.Storage;
import com.dradalin.chatsdk.utils.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SDKModule_ProvidesUserManagerFactory implements Factory<UserManager> {
  private final SDKModule module;

  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Named like the type it yields but holds a Provider of DispatcherProvider; get() unwraps it
   * once per call.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public SDKModule_ProvidesUserManagerFactory(SDKModule module,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<Storage> storageProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.configStateFlowProvider = configStateFlowProvider;
    this.storageProvider = storageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UserManager get() {
    // Singleton is only recorded in the metadata; this method calls the module every time.
    return providesUserManager(module, configStateFlowProvider.get(), storageProvider.get(), dispatcherProvider.get());
  }

  public static SDKModule_ProvidesUserManagerFactory create(SDKModule module,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<Storage> storageProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SDKModule_ProvidesUserManagerFactory(module, configStateFlowProvider, storageProvider, dispatcherProvider);
  }

  public static UserManager providesUserManager(SDKModule instance,
      MutableStateFlow<ASAPPConfig> configStateFlow, Storage storage,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserManager(configStateFlow, storage, dispatcherProvider));
  }
}
