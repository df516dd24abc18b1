/*
 * Supplies the CobrandRepository binding by passing a DataRequestManager and a CobrandApi to
 * DataModule's provide method for it. get() goes through the static provideInstance, which
 * resolves both dependencies and calls the static proxy. The proxy calls the module and rejects
 * null.
 */
package com.aa.android.di.foundation;

import com.aa.android.cobrand.api.CobrandApi;
import com.aa.android.cobrand.viewmodel.CobrandRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCitiAdsRepositoryFactory implements Factory<CobrandRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<CobrandApi> cobrandApiProvider;

  public DataModule_ProvideCitiAdsRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<CobrandApi> cobrandApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.cobrandApiProvider = cobrandApiProvider;
  }

  /**
   * No instance is stored, so each get() resolves both providers again and calls the module again.
   */
  @Override
  public CobrandRepository get() {
    return provideInstance(module, dataRequestManagerProvider, cobrandApiProvider);
  }

  public static DataModule_ProvideCitiAdsRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<CobrandApi> cobrandApiProvider) {
    return new DataModule_ProvideCitiAdsRepositoryFactory(module, dataRequestManagerProvider, cobrandApiProvider);
  }

  public static CobrandRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<CobrandApi> cobrandApiProvider) {
    // The DataRequestManager provider runs first and the CobrandApi provider second. An exception
    // from either one stops the call before the module is reached.
    return proxyProvideCitiAdsRepository(module, dataRequestManagerProvider.get(), cobrandApiProvider.get());
  }

  public static CobrandRepository proxyProvideCitiAdsRepository(DataModule instance,
      DataRequestManager dataRequestManager, CobrandApi cobrandApi) {
    // A null module result makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCitiAdsRepository(dataRequestManager, cobrandApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
