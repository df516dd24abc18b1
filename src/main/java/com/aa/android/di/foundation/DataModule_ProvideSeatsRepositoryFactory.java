/*
 * Builds a SeatsRepository through DataModule.provideSeatsRepository from a DataRequestManager,
 * both a SeatsApi and a SeatsApiCloud, a DispatcherProvider and a JsonDeserializer. get() passes
 * the five Providers to provideInstance, which resolves each of them and hands the instances to
 * proxyProvideSeatsRepository, where the module builds the repository and a null result is
 * rejected. No repository is stored, so each get() resolves all five dependencies again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.DispatcherProvider;
import com.aa.data2.JsonDeserializer;
import com.aa.data2.seats.SeatsApi;
import com.aa.data2.seats.SeatsApiCloud;
import com.aa.data2.seats.SeatsRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSeatsRepositoryFactory implements Factory<SeatsRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Resolved alongside seatsApiCloudProvider, so building a repository requires both seat API
   * variants to be obtainable even if the module uses only one.
   */
  private final Provider<SeatsApi> seatsApiProvider;

  private final Provider<SeatsApiCloud> seatsApiCloudProvider;

  /**
   * A Provider wrapping a DispatcherProvider; the resolved value reaches the module as the
   * parameter named dispatcher.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<JsonDeserializer> jsonDeserializerProvider;

  public DataModule_ProvideSeatsRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SeatsApi> seatsApiProvider, Provider<SeatsApiCloud> seatsApiCloudProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<JsonDeserializer> jsonDeserializerProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.seatsApiProvider = seatsApiProvider;
    this.seatsApiCloudProvider = seatsApiCloudProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.jsonDeserializerProvider = jsonDeserializerProvider;
  }

  @Override
  public SeatsRepository get() {
    return provideInstance(module, dataRequestManagerProvider, seatsApiProvider, seatsApiCloudProvider, dispatcherProvider, jsonDeserializerProvider);
  }

  public static DataModule_ProvideSeatsRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SeatsApi> seatsApiProvider, Provider<SeatsApiCloud> seatsApiCloudProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<JsonDeserializer> jsonDeserializerProvider) {
    return new DataModule_ProvideSeatsRepositoryFactory(module, dataRequestManagerProvider, seatsApiProvider, seatsApiCloudProvider, dispatcherProvider, jsonDeserializerProvider);
  }

  public static SeatsRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SeatsApi> seatsApiProvider, Provider<SeatsApiCloud> seatsApiCloudProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<JsonDeserializer> jsonDeserializerProvider) {
    // Arguments are evaluated left to right, so the providers are queried in the order request
    // manager, SeatsApi, SeatsApiCloud, dispatcher, deserializer; an exception from any of them
    // stops the rest and no repository is built.
    return proxyProvideSeatsRepository(module, dataRequestManagerProvider.get(), seatsApiProvider.get(), seatsApiCloudProvider.get(), dispatcherProvider.get(), jsonDeserializerProvider.get());
  }

  public static SeatsRepository proxyProvideSeatsRepository(DataModule instance,
      DataRequestManager dataRequestManager, SeatsApi seatsApi, SeatsApiCloud seatsApiCloud,
      DispatcherProvider dispatcher, JsonDeserializer jsonDeserializer) {
    // A null SeatsRepository from the module becomes a NullPointerException with this message
    // rather than being returned.
    return Preconditions.checkNotNull(instance.provideSeatsRepository(dataRequestManager, seatsApi, seatsApiCloud, dispatcher, jsonDeserializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
