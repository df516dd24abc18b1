/*
 * Supplies a DynamicContentRepository to Dagger's object graph by asking DataModule to build it
 * from a DataRequestManager and a DynamicContentApi. get() passes the stored module and providers
 * to the static provideInstance. provideInstance resolves both dependencies and hands them to the
 * static proxy method, which calls the module and rejects a null result. The static create and
 * proxy methods let a component build the factory or reach the module method without first holding
 * a factory.
 */
package com.aa.android.di.foundation;

import com.aa.data2.dynamic.api.DynamicContentApi;
import com.aa.data2.dynamic.repository.DynamicContentRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCarouselContentRepositoryFactory implements Factory<DynamicContentRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<DynamicContentApi> dynamicContentApiProvider;

  public DataModule_ProvideCarouselContentRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<DynamicContentApi> dynamicContentApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.dynamicContentApiProvider = dynamicContentApiProvider;
  }

  /**
   * This class caches nothing, so each get() resolves both providers again and calls the module
   * again. Whether callers share one repository depends on the module method and on the providers
   * passed in.
   */
  @Override
  public DynamicContentRepository get() {
    return provideInstance(module, dataRequestManagerProvider, dynamicContentApiProvider);
  }

  public static DynamicContentRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<DynamicContentApi> dynamicContentApiProvider) {
    // Java evaluates arguments left to right, so the DataRequestManager provider runs before the
    // DynamicContentApi provider. If either one throws, the module is never called.
    return proxyProvideCarouselContentRepository(module, dataRequestManagerProvider.get(), dynamicContentApiProvider.get());
  }

  public static DataModule_ProvideCarouselContentRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<DynamicContentApi> dynamicContentApiProvider) {
    return new DataModule_ProvideCarouselContentRepositoryFactory(module, dataRequestManagerProvider, dynamicContentApiProvider);
  }

  public static DynamicContentRepository proxyProvideCarouselContentRepository(
      DataModule instance, DataRequestManager dataRequestManager,
      DynamicContentApi dynamicContentApi) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a null repository never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideCarouselContentRepository(dataRequestManager, dynamicContentApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
