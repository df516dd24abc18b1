/*
 * Builds the ConfigRepository binding from a CacheProvider, a DataRequestManager and a ConfigApi
 * by delegating to DataModule. The constructor or create stores the module and three providers.
 * get() hands them to the static provideInstance, which resolves all three and calls the static
 * proxy. The proxy invokes the module and rejects a null result.
 */
package com.aa.android.di.foundation;

import com.aa.cache2.CacheProvider;
import com.aa.data2.configuration.appConfig.ConfigApi;
import com.aa.data2.configuration.appConfig.ConfigRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final DataModule module;

  private final Provider<CacheProvider> cacheProvider;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<ConfigApi> configApiProvider;

  public DataModule_ProvideConfigRepositoryFactory(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ConfigApi> configApiProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.configApiProvider = configApiProvider;
  }

  /**
   * The factory holds no repository, so each call resolves all three providers and asks the module
   * again.
   */
  @Override
  public ConfigRepository get() {
    return provideInstance(module, cacheProvider, dataRequestManagerProvider, configApiProvider);
  }

  public static DataModule_ProvideConfigRepositoryFactory create(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ConfigApi> configApiProvider) {
    return new DataModule_ProvideConfigRepositoryFactory(module, cacheProvider, dataRequestManagerProvider, configApiProvider);
  }

  public static ConfigRepository provideInstance(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ConfigApi> configApiProvider) {
    // Resolution follows argument order: cache first, then request manager, then ConfigApi. If any
    // provider throws, the ones after it and the module are skipped.
    return proxyProvideConfigRepository(module, cacheProvider.get(), dataRequestManagerProvider.get(), configApiProvider.get());
  }

  public static ConfigRepository proxyProvideConfigRepository(DataModule instance,
      CacheProvider cacheProvider, DataRequestManager dataRequestManager, ConfigApi configApi) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // the binding never yields null.
    return Preconditions.checkNotNull(instance.provideConfigRepository(cacheProvider, dataRequestManager, configApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
