/*
 * Builds AlternateFlightsRepository instances for dependency injection from two providers, one for
 * a DataRequestManager and one for the AlternateFlightsServiceAPI. get() goes through
 * provideInstance, which asks each provider for a value at call time, so each get() constructs a
 * new repository. create and newAlternateFlightsRepository are static ways to build the factory or
 * a repository directly.
 */
package com.aa.android.servicerecovery.api;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlternateFlightsRepository_Factory implements Factory<AlternateFlightsRepository> {
  // Held unresolved: get() is called on each provider only when a repository is built, not when
  // the factory is created.
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<AlternateFlightsServiceAPI> alternateFlightsApiProvider;

  public AlternateFlightsRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AlternateFlightsServiceAPI> alternateFlightsApiProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.alternateFlightsApiProvider = alternateFlightsApiProvider;
  }

  @Override
  public AlternateFlightsRepository get() {
    return provideInstance(dataRequestManagerProvider, alternateFlightsApiProvider);
  }

  public static AlternateFlightsRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AlternateFlightsServiceAPI> alternateFlightsApiProvider) {
    return new AlternateFlightsRepository_Factory(dataRequestManagerProvider, alternateFlightsApiProvider);
  }

  public static AlternateFlightsRepository newAlternateFlightsRepository(
      DataRequestManager dataRequestManager, AlternateFlightsServiceAPI alternateFlightsApi) {
    return new AlternateFlightsRepository(dataRequestManager, alternateFlightsApi);
  }

  public static AlternateFlightsRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AlternateFlightsServiceAPI> alternateFlightsApiProvider) {
    // The DataRequestManager provider is queried before the API provider, matching the
    // constructor's argument order.
    return new AlternateFlightsRepository(dataRequestManagerProvider.get(), alternateFlightsApiProvider.get());
  }
}
