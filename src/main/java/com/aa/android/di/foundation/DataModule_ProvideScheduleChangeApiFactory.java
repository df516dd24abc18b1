/*
 * Builds a ScheduleChangeApi by passing a NetworkClientManager to
 * DataModule.provideScheduleChangeApi. get() forwards to provideInstance, which resolves the
 * manager and calls proxyProvideScheduleChangeApi, where the module builds the API and a null
 * result is rejected. The factory keeps no API between calls.
 */
package com.aa.android.di.foundation;

import com.aa.android.schedulechange.data.ScheduleChangeApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideScheduleChangeApiFactory implements Factory<ScheduleChangeApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideScheduleChangeApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ScheduleChangeApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideScheduleChangeApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideScheduleChangeApiFactory(module, networkClientManagerProvider);
  }

  public static ScheduleChangeApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideScheduleChangeApi(module, networkClientManagerProvider.get());
  }

  /**
   * Takes an already resolved manager, so code that holds a NetworkClientManager can obtain the
   * API without going through a Provider.
   */
  public static ScheduleChangeApi proxyProvideScheduleChangeApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    return Preconditions.checkNotNull(instance.provideScheduleChangeApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
