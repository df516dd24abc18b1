/*
 * Supplies an OffersFulfillmentApi to Dagger by resolving a NetworkClientManager and passing it to
 * DataModule.provideOfferFulfillmentApi. The path runs get() to provideInstance to
 * proxyProvideOfferFulfillmentApi. Because nothing is cached, repeated get() calls each reach the
 * module method.
 */
package com.aa.android.di.foundation;

import com.aa.data2.offersfulfillment.api.OffersFulfillmentApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOfferFulfillmentApiFactory implements Factory<OffersFulfillmentApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideOfferFulfillmentApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public OffersFulfillmentApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static OffersFulfillmentApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The manager is resolved on every call, so any reuse of one manager depends on the provider
    // given to create.
    return proxyProvideOfferFulfillmentApi(module, networkClientManagerProvider.get());
  }

  public static OffersFulfillmentApi proxyProvideOfferFulfillmentApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideOfferFulfillmentApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideOfferFulfillmentApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Creating the factory asks nothing of the provider.
    return new DataModule_ProvideOfferFulfillmentApiFactory(module, networkClientManagerProvider);
  }
}
