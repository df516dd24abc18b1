/*
 * Supplies ManageTripRepository to Dagger by combining four providers: the data request manager,
 * the ManageTripApi, a DispatcherProvider and a JsonDeserializer. get() resolves all four through
 * provideInstance and builds a new repository each time. newManageTripRepository builds one from
 * already-resolved objects. The constructor takes them in the order shown, so reordering
 * parameters here must match the repository's constructor.
 */
package com.aa.data2.manage;

import com.aa.data2.DispatcherProvider;
import com.aa.data2.JsonDeserializer;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageTripRepository_Factory implements Factory<ManageTripRepository> {
  /**
   * Each field keeps a Provider rather than an instance, so dependencies are resolved lazily at
   * get() time.
   */
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<ManageTripApi> apiProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<JsonDeserializer> jsonDeserializerProvider;

  public ManageTripRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ManageTripApi> apiProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<JsonDeserializer> jsonDeserializerProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.jsonDeserializerProvider = jsonDeserializerProvider;
  }

  @Override
  public ManageTripRepository get() {
    // Passes the four providers in constructor order to the shared static builder.
    return provideInstance(dataRequestManagerProvider, apiProvider, dispatcherProvider, jsonDeserializerProvider);
  }

  /**
   * Static entry point used by Dagger wiring. It only stores the providers and resolves nothing
   * yet.
   */
  public static ManageTripRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider, Provider<ManageTripApi> apiProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<JsonDeserializer> jsonDeserializerProvider) {
    return new ManageTripRepository_Factory(dataRequestManagerProvider, apiProvider, dispatcherProvider, jsonDeserializerProvider);
  }

  public static ManageTripRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider, Provider<ManageTripApi> apiProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<JsonDeserializer> jsonDeserializerProvider) {
    // Resolves the providers in argument order: request manager, API, dispatcher, then
    // deserializer. If any get() throws, no repository is created.
    return new ManageTripRepository(dataRequestManagerProvider.get(), apiProvider.get(), dispatcherProvider.get(), jsonDeserializerProvider.get());
  }

  /**
   * Mirrors provideInstance for callers that already hold the four dependencies.
   */
  public static ManageTripRepository newManageTripRepository(DataRequestManager dataRequestManager,
      ManageTripApi api, DispatcherProvider dispatcherProvider,
      JsonDeserializer jsonDeserializer) {
    return new ManageTripRepository(dataRequestManager, api, dispatcherProvider, jsonDeserializer);
  }
}
