/*
 * Builds a BasicEconomyRestrictionsRepository from a DataRequestManager and a
 * BasicEconomyRestrictionsApi via DataModule.provideBasicEconomyRestrictionsRepository. get()
 * passes the stored module and both providers to provideInstance. provideInstance resolves them
 * and calls proxyProvideBasicEconomyRestrictionsRepository. No result is stored here, so each call
 * resolves both providers again and invokes the module again.
 */
package com.aa.android.di.foundation;

import com.aa.android.basiceconomyrestrictions.data.BasicEconomyRestrictionsApi;
import com.aa.android.basiceconomyrestrictions.data.BasicEconomyRestrictionsRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBasicEconomyRestrictionsRepositoryFactory implements Factory<BasicEconomyRestrictionsRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * The API arrives as a provider rather than a value, so it is obtained only when a repository is
   * requested.
   */
  private final Provider<BasicEconomyRestrictionsApi> basicEconomyRestrictionsApiProvider;

  public DataModule_ProvideBasicEconomyRestrictionsRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BasicEconomyRestrictionsApi> basicEconomyRestrictionsApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.basicEconomyRestrictionsApiProvider = basicEconomyRestrictionsApiProvider;
  }

  @Override
  public BasicEconomyRestrictionsRepository get() {
    return provideInstance(module, dataRequestManagerProvider, basicEconomyRestrictionsApiProvider);
  }

  public static BasicEconomyRestrictionsRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BasicEconomyRestrictionsApi> basicEconomyRestrictionsApiProvider) {
    // Java evaluates arguments left to right, so dataRequestManagerProvider.get() runs before
    // basicEconomyRestrictionsApiProvider.get(). If either throws, the module method is not
    // reached.
    return proxyProvideBasicEconomyRestrictionsRepository(module, dataRequestManagerProvider.get(), basicEconomyRestrictionsApiProvider.get());
  }

  public static DataModule_ProvideBasicEconomyRestrictionsRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BasicEconomyRestrictionsApi> basicEconomyRestrictionsApiProvider) {
    return new DataModule_ProvideBasicEconomyRestrictionsRepositoryFactory(module, dataRequestManagerProvider, basicEconomyRestrictionsApiProvider);
  }

  public static BasicEconomyRestrictionsRepository proxyProvideBasicEconomyRestrictionsRepository(
      DataModule instance, DataRequestManager dataRequestManager,
      BasicEconomyRestrictionsApi basicEconomyRestrictionsApi) {
    // Throws NullPointerException with this message if the module returns null, which keeps the
    // non-null contract of get().
    return Preconditions.checkNotNull(instance.provideBasicEconomyRestrictionsRepository(dataRequestManager, basicEconomyRestrictionsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
