/*
 * Builds an LfbuOffersRepository through DataModule.provideLfbuOffersRepository from a
 * DataRequestManager, an LfbuOffersApi and an LfbuOffersApiCloud. get() passes the module and the
 * three providers to provideInstance, which resolves them. It then hands the values to
 * proxyProvideLfbuOffersRepository for the module call and its null check. Nothing is cached, so
 * each get() resolves all three inputs and calls the module again.
 */
package com.aa.android.di.foundation;

import com.aa.android.data.lfbu.LfbuOffersApi;
import com.aa.android.data.lfbu.LfbuOffersApiCloud;
import com.aa.android.data.lfbu.LfbuOffersRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLfbuOffersRepositoryFactory implements Factory<LfbuOffersRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Feeds the module's api parameter, while the next provider feeds lfbuOffersApiCloud. The two
   * have different types, so they cannot be swapped by mistake.
   */
  private final Provider<LfbuOffersApi> lfbuOffersApiProvider;

  private final Provider<LfbuOffersApiCloud> lfbuOffersApiCloudProvider;

  /**
   * Stores the four references as given; no provider is called here.
   */
  public DataModule_ProvideLfbuOffersRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<LfbuOffersApi> lfbuOffersApiProvider,
      Provider<LfbuOffersApiCloud> lfbuOffersApiCloudProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.lfbuOffersApiProvider = lfbuOffersApiProvider;
    this.lfbuOffersApiCloudProvider = lfbuOffersApiCloudProvider;
  }

  @Override
  public LfbuOffersRepository get() {
    return provideInstance(module, dataRequestManagerProvider, lfbuOffersApiProvider, lfbuOffersApiCloudProvider);
  }

  public static LfbuOffersRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<LfbuOffersApi> lfbuOffersApiProvider,
      Provider<LfbuOffersApiCloud> lfbuOffersApiCloudProvider) {
    // Providers run in parameter order. An exception from an earlier one stops the later ones and
    // the module call.
    return proxyProvideLfbuOffersRepository(module, dataRequestManagerProvider.get(), lfbuOffersApiProvider.get(), lfbuOffersApiCloudProvider.get());
  }

  public static DataModule_ProvideLfbuOffersRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<LfbuOffersApi> lfbuOffersApiProvider,
      Provider<LfbuOffersApiCloud> lfbuOffersApiCloudProvider) {
    return new DataModule_ProvideLfbuOffersRepositoryFactory(module, dataRequestManagerProvider, lfbuOffersApiProvider, lfbuOffersApiCloudProvider);
  }

  public static LfbuOffersRepository proxyProvideLfbuOffersRepository(DataModule instance,
      DataRequestManager dataRequestManager, LfbuOffersApi api, LfbuOffersApiCloud lfbuOffersApiCloud) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideLfbuOffersRepository(dataRequestManager, api, lfbuOffersApiCloud), "Cannot return null from a non-@Nullable @Provides method");
  }
}
