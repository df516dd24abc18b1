/*
 * Supplies a BoardingPassFlyMinilithApi built by DataModule.provideBoardingPassFlyMinilithApi from
 * the NetworkClientManager in the stored provider. Calls flow from get() to provideInstance to
 * proxyProvideBoardingPassFlyMinilithApi. Each get() resolves the provider and calls the module
 * again, since nothing is kept between calls.
 */
package com.aa.android.di.foundation;

import com.aa.data2.boardingpass.BoardingPassFlyMinilithApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBoardingPassFlyMinilithApiFactory implements Factory<BoardingPassFlyMinilithApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  /**
   * Stores the module and provider without checking them, so a null here surfaces only as an
   * exception on the first get().
   */
  public DataModule_ProvideBoardingPassFlyMinilithApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BoardingPassFlyMinilithApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static BoardingPassFlyMinilithApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideBoardingPassFlyMinilithApi(module, networkClientManagerProvider.get());
  }

  public static DataModule_ProvideBoardingPassFlyMinilithApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBoardingPassFlyMinilithApiFactory(module, networkClientManagerProvider);
  }

  public static BoardingPassFlyMinilithApi proxyProvideBoardingPassFlyMinilithApi(
      DataModule instance, NetworkClientManager networkClientManager) {
    // A null from the module method is rejected here with NullPointerException rather than passed
    // on.
    return Preconditions.checkNotNull(instance.provideBoardingPassFlyMinilithApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
