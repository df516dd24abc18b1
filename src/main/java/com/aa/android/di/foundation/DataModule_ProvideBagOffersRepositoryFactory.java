/*
 * Produces a BagsOfferRepository for Dagger from three dependencies, a DataRequestManager, a
 * BagOffersAPI and a CobrandRepository, through DataModule.provideBagOffersRepository. The three
 * providers are stored at construction and read only when get runs, so each get call resolves all
 * three and calls the module method again. The factory caches nothing, and a null result from the
 * module raises a NullPointerException instead of being returned.
 */
package com.aa.android.di.foundation;

import com.aa.android.bags.data.aaibm.BagOffersAPI;
import com.aa.android.bags.data.aaibm.BagsOfferRepository;
import com.aa.android.cobrand.viewmodel.CobrandRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBagOffersRepositoryFactory implements Factory<BagsOfferRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<BagOffersAPI> bagOffersAPIProvider;

  /**
   * Queried last in provideInstance, after the manager and the bag offers API.
   */
  private final Provider<CobrandRepository> cobrandRepositoryProvider;

  public DataModule_ProvideBagOffersRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BagOffersAPI> bagOffersAPIProvider,
      Provider<CobrandRepository> cobrandRepositoryProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.bagOffersAPIProvider = bagOffersAPIProvider;
    this.cobrandRepositoryProvider = cobrandRepositoryProvider;
  }

  @Override
  public BagsOfferRepository get() {
    return provideInstance(module, dataRequestManagerProvider, bagOffersAPIProvider, cobrandRepositoryProvider);
  }

  public static DataModule_ProvideBagOffersRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BagOffersAPI> bagOffersAPIProvider,
      Provider<CobrandRepository> cobrandRepositoryProvider) {
    return new DataModule_ProvideBagOffersRepositoryFactory(module, dataRequestManagerProvider, bagOffersAPIProvider, cobrandRepositoryProvider);
  }

  public static BagsOfferRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BagOffersAPI> bagOffersAPIProvider,
      Provider<CobrandRepository> cobrandRepositoryProvider) {
    // Evaluated left to right: manager, then bag offers API, then cobrand repository; an exception
    // from any provider keeps the later ones from being called.
    return proxyProvideBagOffersRepository(module, dataRequestManagerProvider.get(), bagOffersAPIProvider.get(), cobrandRepositoryProvider.get());
  }

  /**
   * Public and static, so the module method can be invoked with values already resolved, bypassing
   * the providers.
   */
  public static BagsOfferRepository proxyProvideBagOffersRepository(DataModule instance,
      DataRequestManager dataRequestManager, BagOffersAPI bagOffersApi,
      CobrandRepository cobrandRepository) {
    return Preconditions.checkNotNull(instance.provideBagOffersRepository(dataRequestManager, bagOffersApi, cobrandRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
