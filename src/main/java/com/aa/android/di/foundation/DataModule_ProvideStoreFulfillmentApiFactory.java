/*
 * Supplies a StoreHttpApi2 built by DataModule.provideStoreFulfillmentApi from a
 * NetworkClientManager. get delegates to provideInstance, which pulls the manager from its
 * Provider at call time. The proxy method then calls the module and throws on a null result. No
 * instance is held, so each get is a new module call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.store.StoreHttpApi2;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStoreFulfillmentApiFactory implements Factory<StoreHttpApi2> {
  private final DataModule module;

  /**
   * Lazily read manager source; get on it happens only inside provideInstance.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideStoreFulfillmentApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public StoreHttpApi2 get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static StoreHttpApi2 provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideStoreFulfillmentApi(module, networkClientManagerProvider.get());
  }

  /**
   * Static creation point that stores the module and provider but resolves neither.
   */
  public static DataModule_ProvideStoreFulfillmentApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideStoreFulfillmentApiFactory(module, networkClientManagerProvider);
  }

  public static StoreHttpApi2 proxyProvideStoreFulfillmentApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null StoreHttpApi2 from the module fails here with a NullPointerException and this
    // message.
    return Preconditions.checkNotNull(instance.provideStoreFulfillmentApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
