/*
 * Supplies an OffersFulfillmentApiCloud to Dagger. get() passes the stored module and
 * NetworkClientManager provider to provideInstance, which resolves the manager and hands it to
 * DataModule.provideOfferFulfillmentApiCloud via proxyProvideOfferFulfillmentApiCloud. No instance
 * is kept, so each get() triggers a new module call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.offersfulfillment.api.OffersFulfillmentApiCloud;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOfferFulfillmentApiCloudFactory implements Factory<OffersFulfillmentApiCloud> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideOfferFulfillmentApiCloudFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public OffersFulfillmentApiCloud get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static OffersFulfillmentApiCloud provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The NetworkClientManager is obtained at call time, not at construction. A provider that
    // fails only surfaces its error when get() runs.
    return proxyProvideOfferFulfillmentApiCloud(module, networkClientManagerProvider.get());
  }

  public static OffersFulfillmentApiCloud proxyProvideOfferFulfillmentApiCloud(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from provideOfferFulfillmentApiCloud makes checkNotNull throw a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideOfferFulfillmentApiCloud(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideOfferFulfillmentApiCloudFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Static entry point that wraps the module and provider in a new factory.
    return new DataModule_ProvideOfferFulfillmentApiCloudFactory(module, networkClientManagerProvider);
  }
}
