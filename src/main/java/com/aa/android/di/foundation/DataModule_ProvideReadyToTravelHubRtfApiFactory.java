/*
 * Produces a ReadyToTravelHubRtfApi from a NetworkClientManager through
 * DataModule.provideReadyToTravelHubRtfApi. The instance and static entry points share one route,
 * and that route ends in a non-null check. Each call resolves the client anew and calls the module
 * again, keeping no earlier result.
 */
package com.aa.android.di.foundation;

import com.aa.data2.readytotravelhub.ReadyToTravelHubRtfApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideReadyToTravelHubRtfApiFactory implements Factory<ReadyToTravelHubRtfApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideReadyToTravelHubRtfApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ReadyToTravelHubRtfApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideReadyToTravelHubRtfApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideReadyToTravelHubRtfApiFactory(module, networkClientManagerProvider);
  }

  public static ReadyToTravelHubRtfApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The client provider is read before the module runs. An exception from it means the module
    // method is never called.
    return proxyProvideReadyToTravelHubRtfApi(module, networkClientManagerProvider.get());
  }

  public static ReadyToTravelHubRtfApi proxyProvideReadyToTravelHubRtfApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null Rtf API is turned into a NullPointerException with this message rather than being
    // handed out.
    return Preconditions.checkNotNull(instance.provideReadyToTravelHubRtfApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
