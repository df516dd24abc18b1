/*
 * Supplies an AccountRegistrationRepository from a CacheProvider, a DataRequestManager and an
 * AccountRegistrationApiCloud through DataModule.provideAccountRegistrationRepository. get calls
 * provideInstance to resolve all three providers, and proxyProvideAccountRegistrationRepository
 * then calls the module and rejects null. The api cloud input is the type that
 * DataModule_ProvideAccountRegistrationApiCloudFactory builds from a NetworkClientManager, so one
 * get here can trigger that chain too.
 */
package com.aa.android.di.foundation;

import com.aa.android.notifications.AccountRegistrationApiCloud;
import com.aa.android.notifications.AccountRegistrationRepository;
import com.aa.cache2.CacheProvider;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccountRegistrationRepositoryFactory implements Factory<AccountRegistrationRepository> {
  private final DataModule module;
  private final Provider<CacheProvider> cacheProvider;
  private final Provider<DataRequestManager> dataRequestManagerProvider;
  /**
   * Resolved last on each call; resolving it may in turn resolve a NetworkClientManager.
   */
  private final Provider<AccountRegistrationApiCloud> accountRegistrationApiCloudProvider;
  public DataModule_ProvideAccountRegistrationRepositoryFactory(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AccountRegistrationApiCloud> accountRegistrationApiCloudProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.accountRegistrationApiCloudProvider = accountRegistrationApiCloudProvider;
  }
  public static AccountRegistrationRepository provideInstance(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AccountRegistrationApiCloud> accountRegistrationApiCloudProvider) {
    // Order of resolution is cache provider, data request manager, api cloud, matching the module
    // method's parameter order; if an earlier provider throws, later ones are never asked.
    return proxyProvideAccountRegistrationRepository(module, cacheProvider.get(), dataRequestManagerProvider.get(), accountRegistrationApiCloudProvider.get());
  }
  public static AccountRegistrationRepository proxyProvideAccountRegistrationRepository(
      DataModule instance, CacheProvider cacheProvider, DataRequestManager dataRequestManager,
      AccountRegistrationApiCloud accountRegistrationApiCloud) {
    // Rejects a null repository with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideAccountRegistrationRepository(cacheProvider, dataRequestManager, accountRegistrationApiCloud), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public AccountRegistrationRepository get() {
    // Not cached: two calls build two repositories unless the module itself returns a shared one.
    return provideInstance(module, cacheProvider, dataRequestManagerProvider, accountRegistrationApiCloudProvider);
  }
  public static DataModule_ProvideAccountRegistrationRepositoryFactory create(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AccountRegistrationApiCloud> accountRegistrationApiCloudProvider) {
    // Stores the three providers unresolved, so none is built until get.
    return new DataModule_ProvideAccountRegistrationRepositoryFactory(module, cacheProvider, dataRequestManagerProvider, accountRegistrationApiCloudProvider);
  }
}
