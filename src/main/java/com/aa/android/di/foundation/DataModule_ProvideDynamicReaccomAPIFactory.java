/*
 * Supplies a DynamicReaccomAPI built by DataModule from a NetworkClientManager. get() hands the
 * module and provider to provideInstance, which resolves the NetworkClientManager and passes it to
 * proxyProvideDynamicReaccomAPI, where the module call is made and a null result rejected. Nothing
 * is stored between calls, so each get() asks the provider and the module again.
 */
package com.aa.android.di.foundation;

import com.aa.android.drv2.api.DynamicReaccomAPI;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDynamicReaccomAPIFactory implements Factory<DynamicReaccomAPI> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideDynamicReaccomAPIFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public DynamicReaccomAPI get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideDynamicReaccomAPIFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideDynamicReaccomAPIFactory(module, networkClientManagerProvider);
  }

  public static DynamicReaccomAPI provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Resolving the provider only at this point means constructing the factory never triggers
    // creation of a NetworkClientManager.
    return proxyProvideDynamicReaccomAPI(module, networkClientManagerProvider.get());
  }

  public static DynamicReaccomAPI proxyProvideDynamicReaccomAPI(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from provideDynamicReaccomAPI throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDynamicReaccomAPI(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
