/*
 * Supplies a BagsFulfillmentApiCloud by calling DataModule.provideBuyBagsApiCloud with the
 * NetworkClientManager from the stored provider. Control runs from get() through provideInstance
 * to proxyProvideBuyBagsApiCloud. No result is kept, so every get() repeats the module call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.ppb.BagsFulfillmentApiCloud;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBuyBagsApiCloudFactory implements Factory<BagsFulfillmentApiCloud> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideBuyBagsApiCloudFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BagsFulfillmentApiCloud get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static BagsFulfillmentApiCloud provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The provider is resolved on each call, not at construction.
    return proxyProvideBuyBagsApiCloud(module, networkClientManagerProvider.get());
  }

  public static DataModule_ProvideBuyBagsApiCloudFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBuyBagsApiCloudFactory(module, networkClientManagerProvider);
  }

  public static BagsFulfillmentApiCloud proxyProvideBuyBagsApiCloud(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull turns a null result from the module into a NullPointerException carrying the
    // message shown.
    return Preconditions.checkNotNull(instance.provideBuyBagsApiCloud(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
