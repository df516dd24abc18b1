/*
 * Provides an AlternateFlightsRepository to Dagger, built by
 * DataModule.provideAlternateFlightsRepository from a DataRequestManager and an
 * AlternateFlightsServiceAPI. Both dependencies reach the module only through providers, read at
 * the moment get is called, so the factory can be constructed before either is ready. Each get
 * call runs the full chain again and keeps nothing, and a null from the module ends in a
 * NullPointerException rather than a null repository.
 */
package com.aa.android.di.foundation;

import com.aa.android.servicerecovery.api.AlternateFlightsRepository;
import com.aa.android.servicerecovery.api.AlternateFlightsServiceAPI;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAlternateFlightsRepositoryFactory implements Factory<AlternateFlightsRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<AlternateFlightsServiceAPI> alternateFlightsServiceAPIProvider;

  public DataModule_ProvideAlternateFlightsRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AlternateFlightsServiceAPI> alternateFlightsServiceAPIProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    // The constructor only stores references and checks none of them for null; a null provider
    // fails later, when get calls it.
    this.alternateFlightsServiceAPIProvider = alternateFlightsServiceAPIProvider;
  }

  @Override
  public AlternateFlightsRepository get() {
    return provideInstance(module, dataRequestManagerProvider, alternateFlightsServiceAPIProvider);
  }

  public static DataModule_ProvideAlternateFlightsRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AlternateFlightsServiceAPI> alternateFlightsServiceAPIProvider) {
    return new DataModule_ProvideAlternateFlightsRepositoryFactory(module, dataRequestManagerProvider, alternateFlightsServiceAPIProvider);
  }

  public static AlternateFlightsRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AlternateFlightsServiceAPI> alternateFlightsServiceAPIProvider) {
    // The manager is fetched before the service API because Java evaluates arguments left to
    // right; a provider that throws stops the call before the module runs.
    return proxyProvideAlternateFlightsRepository(module, dataRequestManagerProvider.get(), alternateFlightsServiceAPIProvider.get());
  }

  public static AlternateFlightsRepository proxyProvideAlternateFlightsRepository(DataModule instance,
      DataRequestManager dataRequestManager, AlternateFlightsServiceAPI alternateFlightsServiceAPI) {
    return Preconditions.checkNotNull(instance.provideAlternateFlightsRepository(dataRequestManager, alternateFlightsServiceAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
