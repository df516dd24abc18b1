/*
 * Builds StringsRepository objects for Dagger from two providers, one for a DataRequestManager and
 * one for a StringsApi. The static create method wraps the providers in a factory. Each get call
 * forwards to provideInstance, which resolves both providers and passes the results to the
 * constructor in that order. newStringsRepository takes both dependencies directly, with no
 * providers involved.
 */
package com.aa.data2.configuration.stringsapi;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StringsRepository_Factory implements Factory<StringsRepository> {
  // Providers are stored rather than resolved here, so neither dependency is fetched until get is
  // called.
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<StringsApi> stringsApiProvider;

  public StringsRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StringsApi> stringsApiProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.stringsApiProvider = stringsApiProvider;
  }

  @Override
  public StringsRepository get() {
    return provideInstance(dataRequestManagerProvider, stringsApiProvider);
  }

  public static StringsRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StringsApi> stringsApiProvider) {
    return new StringsRepository_Factory(dataRequestManagerProvider, stringsApiProvider);
  }

  public static StringsRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StringsApi> stringsApiProvider) {
    // Every call runs new, so two get calls never return the same repository object.
    return new StringsRepository(dataRequestManagerProvider.get(), stringsApiProvider.get());
  }

  public static StringsRepository newStringsRepository(DataRequestManager dataRequestManager,
      StringsApi stringsApi) {
    return new StringsRepository(dataRequestManager, stringsApi);
  }
}
