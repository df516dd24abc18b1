/*
 * Builds a SeatsApiCloud by passing a NetworkClientManager to DataModule.provideSeatsApiCloud.
 * get() forwards to provideInstance, which resolves the manager and calls
 * proxyProvideSeatsApiCloud, where the module builds the API and a null result is rejected. The
 * factory keeps no SeatsApiCloud between calls.
 */
package com.aa.android.di.foundation;

import com.aa.data2.seats.SeatsApiCloud;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSeatsApiCloudFactory implements Factory<SeatsApiCloud> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideSeatsApiCloudFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public SeatsApiCloud get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideSeatsApiCloudFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideSeatsApiCloudFactory(module, networkClientManagerProvider);
  }

  public static SeatsApiCloud provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The manager is resolved here on each call, so the provider's own scoping decides whether the
    // same manager is reused.
    return proxyProvideSeatsApiCloud(module, networkClientManagerProvider.get());
  }

  public static SeatsApiCloud proxyProvideSeatsApiCloud(DataModule instance,
      NetworkClientManager networkClientManager) {
    return Preconditions.checkNotNull(instance.provideSeatsApiCloud(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
