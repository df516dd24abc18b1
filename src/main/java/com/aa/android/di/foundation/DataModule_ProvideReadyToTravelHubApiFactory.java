/*
 * Supplies a ReadyToTravelHubApi by resolving a NetworkClientManager and passing it to
 * DataModule.provideReadyToTravelHubApi. get() and the static provideInstance go through one proxy
 * method that rejects null. The factory holds only the module and the provider, and it reads the
 * provider afresh on each call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.readytotravelhub.ReadyToTravelHubApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideReadyToTravelHubApiFactory implements Factory<ReadyToTravelHubApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideReadyToTravelHubApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ReadyToTravelHubApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideReadyToTravelHubApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideReadyToTravelHubApiFactory(module, networkClientManagerProvider);
  }

  public static ReadyToTravelHubApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // A fresh client is requested here each time, so two get() calls may yield two separate API
    // objects.
    return proxyProvideReadyToTravelHubApi(module, networkClientManagerProvider.get());
  }

  public static ReadyToTravelHubApi proxyProvideReadyToTravelHubApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // If the module returns null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(instance.provideReadyToTravelHubApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
