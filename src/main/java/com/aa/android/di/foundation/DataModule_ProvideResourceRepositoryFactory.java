/*
 * Builds a ResourceRepository through DataModule.provideResourceRepository from a CacheProvider, a
 * DataRequestManager, a ResourcesApi and a DispatcherProvider. get() passes all four Providers to
 * provideInstance, which resolves each one and hands the instances to
 * proxyProvideResourceRepository; that method calls the module and rejects a null result. No
 * repository is stored here, so each get() resolves the four dependencies again and asks the
 * module anew.
 */
package com.aa.android.di.foundation;

import com.aa.cache2.CacheProvider;
import com.aa.data2.DispatcherProvider;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.configuration.appConfig.ResourcesApi;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideResourceRepositoryFactory implements Factory<ResourceRepository> {
  private final DataModule module;

  /**
   * Despite the name, this field is a Provider wrapping a CacheProvider, so calling get() on it
   * yields the CacheProvider instance passed to the module.
   */
  private final Provider<CacheProvider> cacheProvider;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<ResourcesApi> resourcesApiProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public DataModule_ProvideResourceRepositoryFactory(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ResourcesApi> resourcesApiProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.resourcesApiProvider = resourcesApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ResourceRepository get() {
    return provideInstance(module, cacheProvider, dataRequestManagerProvider, resourcesApiProvider, dispatcherProvider);
  }

  public static DataModule_ProvideResourceRepositoryFactory create(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ResourcesApi> resourcesApiProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new DataModule_ProvideResourceRepositoryFactory(module, cacheProvider, dataRequestManagerProvider, resourcesApiProvider, dispatcherProvider);
  }

  public static ResourceRepository provideInstance(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ResourcesApi> resourcesApiProvider, Provider<DispatcherProvider> dispatcherProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the order cache,
    // request manager, API, dispatcher; if one of them throws, the later ones are never asked and
    // no repository is built.
    return proxyProvideResourceRepository(module, cacheProvider.get(), dataRequestManagerProvider.get(), resourcesApiProvider.get(), dispatcherProvider.get());
  }

  public static ResourceRepository proxyProvideResourceRepository(DataModule instance,
      CacheProvider cacheProvider, DataRequestManager dataRequestManager,
      ResourcesApi resourcesApi, DispatcherProvider dispatcherProvider) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so a caller of get() either receives a repository or gets that exception.
    return Preconditions.checkNotNull(instance.provideResourceRepository(cacheProvider, dataRequestManager, resourcesApi, dispatcherProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
