/*
 * Creates the AlternateFlightsServiceAPI for Dagger from a NetworkClientManager via
 * DataModule.provideAlternateFlightsApi. The factory stores the module and one provider; get runs
 * the static provideInstance, which resolves the manager, then the static proxy, which invokes the
 * module and refuses a null result.
 */
package com.aa.android.di.foundation;

import com.aa.android.servicerecovery.api.AlternateFlightsServiceAPI;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAlternateFlightsApiFactory implements Factory<AlternateFlightsServiceAPI> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideAlternateFlightsApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public AlternateFlightsServiceAPI get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideAlternateFlightsApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideAlternateFlightsApiFactory(module, networkClientManagerProvider);
  }

  /**
   * Static, so code holding only a module and a provider can build the API without creating a
   * factory.
   */
  public static AlternateFlightsServiceAPI provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideAlternateFlightsApi(module, networkClientManagerProvider.get());
  }

  public static AlternateFlightsServiceAPI proxyProvideAlternateFlightsApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // On a null return from provideAlternateFlightsApi, checkNotNull throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideAlternateFlightsApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
