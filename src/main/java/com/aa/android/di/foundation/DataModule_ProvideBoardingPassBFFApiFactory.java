/*
 * Produces a BoardingPassBFFApi by handing the NetworkClientManager from its provider to
 * DataModule.provideBoardingPassBFFApi. get() delegates to provideInstance, which resolves the
 * provider and calls proxyProvideBoardingPassBFFApi. The module and the provider are the only
 * state, and no result is cached.
 */
package com.aa.android.di.foundation;

import com.aa.data2.boardingpass.BoardingPassBFFApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBoardingPassBFFApiFactory implements Factory<BoardingPassBFFApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideBoardingPassBFFApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BoardingPassBFFApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static BoardingPassBFFApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The provider is resolved on every call, so the API is built from whatever network client
    // manager it returns at that moment.
    return proxyProvideBoardingPassBFFApi(module, networkClientManagerProvider.get());
  }

  public static DataModule_ProvideBoardingPassBFFApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBoardingPassBFFApiFactory(module, networkClientManagerProvider);
  }

  public static BoardingPassBFFApi proxyProvideBoardingPassBFFApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull turns a null module result into a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideBoardingPassBFFApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
