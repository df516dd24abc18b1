/*
 * Yields a BoardingPassApi built by DataModule.provideBoardingPassApi from a NetworkClientManager.
 * The call path runs get, then provideInstance, which resolves the manager, then the proxy method,
 * which invokes the module and rejects null. No instance is cached, so every get produces a fresh
 * module call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.boardingpass.BoardingPassApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBoardingPassApiFactory implements Factory<BoardingPassApi> {
  private final DataModule module;

  /**
   * Lazy source of the manager; it is read only inside provideInstance.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideBoardingPassApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BoardingPassApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static BoardingPassApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideBoardingPassApi(module, networkClientManagerProvider.get());
  }

  /**
   * Static creation entry point. It only stores the module and provider and resolves nothing until
   * get.
   */
  public static DataModule_ProvideBoardingPassApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBoardingPassApiFactory(module, networkClientManagerProvider);
  }

  public static BoardingPassApi proxyProvideBoardingPassApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null BoardingPassApi from the module fails here with a NullPointerException rather than
    // later at use.
    return Preconditions.checkNotNull(instance.provideBoardingPassApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
