/*
 * Builds an SsoRepository through DataModule.provideSsoRepository from a DataRequestManager and an
 * SsoApi. get() passes both Providers to provideInstance, which resolves them and hands the
 * instances to proxyProvideSsoRepository, where the module builds the repository and a null result
 * is rejected. Each get() resolves both dependencies again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.sso.api.SsoApi;
import com.aa.data2.loyalty.sso.repository.SsoRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSsoRepositoryFactory implements Factory<SsoRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<SsoApi> ssoApiProvider;

  public DataModule_ProvideSsoRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SsoApi> ssoApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.ssoApiProvider = ssoApiProvider;
  }

  @Override
  public SsoRepository get() {
    return provideInstance(module, dataRequestManagerProvider, ssoApiProvider);
  }

  public static DataModule_ProvideSsoRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SsoApi> ssoApiProvider) {
    return new DataModule_ProvideSsoRepositoryFactory(module, dataRequestManagerProvider, ssoApiProvider);
  }

  public static SsoRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SsoApi> ssoApiProvider) {
    // The manager is resolved first and then the SsoApi, matching the module method's parameter
    // order.
    return proxyProvideSsoRepository(module, dataRequestManagerProvider.get(), ssoApiProvider.get());
  }

  public static SsoRepository proxyProvideSsoRepository(DataModule instance,
      DataRequestManager dataRequestManager, SsoApi ssoApi) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSsoRepository(dataRequestManager, ssoApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
