/*
 * Supplies an AdmiralsClubCardRepository to Dagger's object graph by delegating to
 * DataModule.provideAdmiralsClubRepository. Each get call pulls a DataRequestManager and an
 * AdmiralsClubApi from their providers, hands both to the module method, and rejects a null
 * result. The factory keeps no instance of its own, so whether callers share one repository
 * depends on the module and the providers passed in.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.admiralsclub.AdmiralsClubApi;
import com.aa.data2.loyalty.admiralsclub.AdmiralsClubCardRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAdmiralsClubRepositoryFactory implements Factory<AdmiralsClubCardRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Read only inside get, never at construction, so the API is resolved lazily on each request.
   */
  private final Provider<AdmiralsClubApi> admiralsClubApiProvider;

  public DataModule_ProvideAdmiralsClubRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AdmiralsClubApi> admiralsClubApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.admiralsClubApiProvider = admiralsClubApiProvider;
  }

  @Override
  public AdmiralsClubCardRepository get() {
    return provideInstance(module, dataRequestManagerProvider, admiralsClubApiProvider);
  }

  public static AdmiralsClubCardRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AdmiralsClubApi> admiralsClubApiProvider) {
    // Java evaluates arguments left to right, so the DataRequestManager provider is queried before
    // the AdmiralsClubApi provider.
    return proxyProvideAdmiralsClubRepository(module, dataRequestManagerProvider.get(), admiralsClubApiProvider.get());
  }

  public static DataModule_ProvideAdmiralsClubRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AdmiralsClubApi> admiralsClubApiProvider) {
    return new DataModule_ProvideAdmiralsClubRepositoryFactory(module, dataRequestManagerProvider, admiralsClubApiProvider);
  }

  public static AdmiralsClubCardRepository proxyProvideAdmiralsClubRepository(DataModule instance,
      DataRequestManager dataRequestManager, AdmiralsClubApi admiralsClubApi) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideAdmiralsClubRepository(dataRequestManager, admiralsClubApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
