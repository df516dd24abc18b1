/*
 * Supplies a ManageTripRepository that DataModule builds from a DataRequestManager, a
 * ManageTripApi, a DispatcherProvider and a JsonDeserializer. get() hands the module and the four
 * providers to provideInstance, which resolves each one and passes the values to
 * proxyProvideManageTripRepository. That method makes the module call and rejects a null result.
 * No instance is held, so every get() resolves all four inputs again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.DispatcherProvider;
import com.aa.data2.JsonDeserializer;
import com.aa.data2.manage.ManageTripApi;
import com.aa.data2.manage.ManageTripRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideManageTripRepositoryFactory implements Factory<ManageTripRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<ManageTripApi> manageTripApiProvider;

  /**
   * Holds a Provider<DispatcherProvider>; calling get() on it yields the DispatcherProvider value
   * that is handed to the module.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<JsonDeserializer> jsonDeserializerProvider;

  /**
   * Stores references only, so a null provider is not caught until get() calls it.
   */
  public DataModule_ProvideManageTripRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ManageTripApi> manageTripApiProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<JsonDeserializer> jsonDeserializerProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.manageTripApiProvider = manageTripApiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.jsonDeserializerProvider = jsonDeserializerProvider;
  }

  @Override
  public ManageTripRepository get() {
    return provideInstance(module, dataRequestManagerProvider, manageTripApiProvider, dispatcherProvider, jsonDeserializerProvider);
  }

  public static ManageTripRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ManageTripApi> manageTripApiProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<JsonDeserializer> jsonDeserializerProvider) {
    // Resolution order is DataRequestManager, ManageTripApi, DispatcherProvider, then
    // JsonDeserializer. A failure stops the remaining providers and the module call.
    return proxyProvideManageTripRepository(module, dataRequestManagerProvider.get(), manageTripApiProvider.get(), dispatcherProvider.get(), jsonDeserializerProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, taking the same four providers.
   */
  public static DataModule_ProvideManageTripRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ManageTripApi> manageTripApiProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<JsonDeserializer> jsonDeserializerProvider) {
    return new DataModule_ProvideManageTripRepositoryFactory(module, dataRequestManagerProvider, manageTripApiProvider, dispatcherProvider, jsonDeserializerProvider);
  }

  public static ManageTripRepository proxyProvideManageTripRepository(DataModule instance,
      DataRequestManager dataRequestManager, ManageTripApi manageTripApi,
      DispatcherProvider dispatcherProvider, JsonDeserializer jsonDeserializer) {
    // checkNotNull throws a NullPointerException with this message if provideManageTripRepository
    // returns null.
    return Preconditions.checkNotNull(instance.provideManageTripRepository(dataRequestManager, manageTripApi, dispatcherProvider, jsonDeserializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
