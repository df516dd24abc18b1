/*
 * Supplies a TravelHubEligibilityRtfApi by passing one resolved NetworkClientManager to
 * DataModule.provideTravelHubEligibilityRtfApi. get() forwards the stored provider to
 * provideInstance, which resolves it and calls proxyProvideTravelHubEligibilityRtfApi, where a
 * null result raises NullPointerException. The travel hub eligibility repository factory takes a
 * provider of this same type.
 */
package com.aa.android.di.foundation;

import com.aa.data2.readytotravelhub.TravelHubEligibilityRtfApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTravelHubEligibilityRtfApiFactory implements Factory<TravelHubEligibilityRtfApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideTravelHubEligibilityRtfApiFactory(
      DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  /**
   * Every call resolves the manager and calls the module again; nothing is cached here.
   */
  @Override
  public TravelHubEligibilityRtfApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideTravelHubEligibilityRtfApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideTravelHubEligibilityRtfApiFactory(module, networkClientManagerProvider);
  }

  public static TravelHubEligibilityRtfApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideTravelHubEligibilityRtfApi(module, networkClientManagerProvider.get());
  }

  /**
   * Callers already holding a manager can use this directly; the null check on the result still
   * applies.
   */
  public static TravelHubEligibilityRtfApi proxyProvideTravelHubEligibilityRtfApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    return Preconditions.checkNotNull(instance.provideTravelHubEligibilityRtfApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
