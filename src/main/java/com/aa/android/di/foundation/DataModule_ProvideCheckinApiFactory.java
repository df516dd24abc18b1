/*
 * Supplies CheckinApi to the Dagger graph. get() fetches a NetworkClientManager from its provider,
 * passes it to DataModule.provideCheckinApi, and refuses a null result. create builds the factory;
 * the static proxy lets a caller that already holds a manager call the module method directly.
 */
package com.aa.android.di.foundation;

import com.aa.data2.checkin.api.CheckinApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCheckinApiFactory implements Factory<CheckinApi> {
  /**
   * The module instance whose provideCheckinApi does the construction.
   */
  private final DataModule module;

  /**
   * The provider is read on each get() call, not when the factory is constructed.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideCheckinApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public CheckinApi get() {
    // No caching happens here, so each call produces whatever the module returns afresh.
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideCheckinApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideCheckinApiFactory(module, networkClientManagerProvider);
  }

  public static CheckinApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideCheckinApi(module, networkClientManagerProvider.get());
  }

  public static CheckinApi proxyProvideCheckinApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideCheckinApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
