/*
 * Produces a BasicEconomyRestrictionsApi by passing the NetworkClientManager from its provider to
 * DataModule.provideBasicEconomyRestrictionsApi. Control runs from get() through provideInstance
 * to proxyProvideBasicEconomyRestrictionsApi. The only state is the module and the provider stored
 * at construction, and neither changes afterwards.
 */
package com.aa.android.di.foundation;

import com.aa.android.basiceconomyrestrictions.data.BasicEconomyRestrictionsApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBasicEconomyRestrictionsApiFactory implements Factory<BasicEconomyRestrictionsApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  /**
   * Both arguments are stored as given, without null checks, so a null module or provider fails
   * only later, when get() dereferences it.
   */
  public DataModule_ProvideBasicEconomyRestrictionsApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BasicEconomyRestrictionsApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static BasicEconomyRestrictionsApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideBasicEconomyRestrictionsApi(module, networkClientManagerProvider.get());
  }

  public static DataModule_ProvideBasicEconomyRestrictionsApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBasicEconomyRestrictionsApiFactory(module, networkClientManagerProvider);
  }

  public static BasicEconomyRestrictionsApi proxyProvideBasicEconomyRestrictionsApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // The module's result is checked for null, and a null makes this throw NullPointerException
    // instead of returning.
    return Preconditions.checkNotNull(instance.provideBasicEconomyRestrictionsApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
