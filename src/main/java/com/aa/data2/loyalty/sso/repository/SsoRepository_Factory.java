/*
 * Builds SsoRepository instances for Dagger from a DataRequestManager provider and an SsoApi
 * provider. Both providers are held by the factory and are resolved only when a repository is
 * requested.
 */
package com.aa.data2.loyalty.sso.repository;

import com.aa.data2.loyalty.sso.api.SsoApi;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoRepository_Factory implements Factory<SsoRepository> {
  private final Provider<DataRequestManager> drmProvider;

  private final Provider<SsoApi> apiProvider;

  public SsoRepository_Factory(Provider<DataRequestManager> drmProvider,
      Provider<SsoApi> apiProvider) {
    this.drmProvider = drmProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SsoRepository get() {
    // Routes through provideInstance, so every get() yields a freshly constructed repository.
    return provideInstance(drmProvider, apiProvider);
  }

  public static SsoRepository_Factory create(Provider<DataRequestManager> drmProvider,
      Provider<SsoApi> apiProvider) {
    return new SsoRepository_Factory(drmProvider, apiProvider);
  }

  /**
   * Takes already-resolved dependencies in the same order as the constructor: request manager,
   * then API.
   */
  public static SsoRepository newSsoRepository(DataRequestManager drm, SsoApi api) {
    return new SsoRepository(drm, api);
  }

  public static SsoRepository provideInstance(Provider<DataRequestManager> drmProvider,
      Provider<SsoApi> apiProvider) {
    // Looks up the request manager before the API; both are passed straight to the constructor.
    return new SsoRepository(drmProvider.get(), apiProvider.get());
  }
}
