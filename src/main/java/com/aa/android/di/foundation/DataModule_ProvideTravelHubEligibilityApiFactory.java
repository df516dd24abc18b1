/*
 * Supplies a TravelHubEligibilityApi that DataModule builds from a NetworkClientManager. get()
 * goes through provideInstance, which takes the manager from its provider, and then through the
 * proxy, which calls the module and checks the result. Each get() asks the module again, and
 * nothing is cached here, so any sharing depends on the module method or on whatever wraps this
 * factory.
 */
package com.aa.android.di.foundation;

import com.aa.data2.readytotravelhub.TravelHubEligibilityApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTravelHubEligibilityApiFactory implements Factory<TravelHubEligibilityApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideTravelHubEligibilityApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  public static DataModule_ProvideTravelHubEligibilityApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideTravelHubEligibilityApiFactory(module, networkClientManagerProvider);
  }

  public static TravelHubEligibilityApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The provider is resolved only at this point, so the manager's own scope decides whether
    // calls share one instance.
    return proxyProvideTravelHubEligibilityApi(module, networkClientManagerProvider.get());
  }

  public static TravelHubEligibilityApi proxyProvideTravelHubEligibilityApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws a NullPointerException with this message, so a null API never reaches
    // callers.
    return Preconditions.checkNotNull(instance.provideTravelHubEligibilityApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TravelHubEligibilityApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }
}
