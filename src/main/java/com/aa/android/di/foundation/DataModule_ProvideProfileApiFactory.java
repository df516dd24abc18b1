/*
 * Produces a ProfileApi from a NetworkClientManager through DataModule.provideProfileApi. The
 * factory keeps only the module and the client provider. Each get() resolves the client anew,
 * calls the module and rejects a null result.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.ProfileApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideProfileApiFactory implements Factory<ProfileApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideProfileApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ProfileApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideProfileApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideProfileApiFactory(module, networkClientManagerProvider);
  }

  public static ProfileApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The client is resolved before the module is called. If the provider fails, the module method
    // is never reached.
    return proxyProvideProfileApi(module, networkClientManagerProvider.get());
  }

  public static ProfileApi proxyProvideProfileApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null ProfileApi is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfileApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
