/*
 * Produces the CheckinFlyModernizationApi binding by delegating to DataModule, which builds it
 * from a NetworkClientManager. get() routes through the static provideInstance, which resolves the
 * manager and calls the static proxy. The proxy invokes the module and throws rather than pass on
 * a null.
 */
package com.aa.android.di.foundation;

import com.aa.data2.checkin.api.CheckinFlyModernizationApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCheckinApiFlyModernizationFactory implements Factory<CheckinFlyModernizationApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideCheckinApiFlyModernizationFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  /**
   * The factory holds no result of its own, so each get() resolves the network manager again and
   * asks the module again.
   */
  @Override
  public CheckinFlyModernizationApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideCheckinApiFlyModernizationFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideCheckinApiFlyModernizationFactory(module, networkClientManagerProvider);
  }

  public static CheckinFlyModernizationApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideCheckinApiFlyModernization(module, networkClientManagerProvider.get());
  }

  public static CheckinFlyModernizationApi proxyProvideCheckinApiFlyModernization(
      DataModule instance, NetworkClientManager networkClientManager) {
    // checkNotNull turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCheckinApiFlyModernization(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
