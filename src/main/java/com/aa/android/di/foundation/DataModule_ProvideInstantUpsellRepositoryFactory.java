/*
 * Supplies an InstantUpsellFulfillmentRepository that DataModule builds from a DataRequestManager
 * and an InstantUpsellFulfillmentApi. get() passes the module and both providers to
 * provideInstance, which resolves them and calls proxyProvideInstantUpsellRepository. Only that
 * last method calls the module and rejects a null result. Nothing is cached here, so each get()
 * resolves both dependencies and calls the module again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.instantupsell.InstantUpsellFulfillmentApi;
import com.aa.data2.instantupsell.InstantUpsellFulfillmentRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideInstantUpsellRepositoryFactory implements Factory<InstantUpsellFulfillmentRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * The value this provider returns on each get() goes straight into the module call as the api
   * argument.
   */
  private final Provider<InstantUpsellFulfillmentApi> instantUpsellFulfillmentApiProvider;

  /**
   * Keeps references only; no provider is called and nothing is validated here.
   */
  public DataModule_ProvideInstantUpsellRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<InstantUpsellFulfillmentApi> instantUpsellFulfillmentApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.instantUpsellFulfillmentApiProvider = instantUpsellFulfillmentApiProvider;
  }

  @Override
  public InstantUpsellFulfillmentRepository get() {
    return provideInstance(module, dataRequestManagerProvider, instantUpsellFulfillmentApiProvider);
  }

  public static InstantUpsellFulfillmentRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<InstantUpsellFulfillmentApi> instantUpsellFulfillmentApiProvider) {
    // The DataRequestManager provider is called before the API provider, following Java's
    // left-to-right argument order.
    return proxyProvideInstantUpsellRepository(module, dataRequestManagerProvider.get(), instantUpsellFulfillmentApiProvider.get());
  }

  public static DataModule_ProvideInstantUpsellRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<InstantUpsellFulfillmentApi> instantUpsellFulfillmentApiProvider) {
    return new DataModule_ProvideInstantUpsellRepositoryFactory(module, dataRequestManagerProvider, instantUpsellFulfillmentApiProvider);
  }

  public static InstantUpsellFulfillmentRepository proxyProvideInstantUpsellRepository(
      DataModule instance, DataRequestManager dataRequestManager, InstantUpsellFulfillmentApi api) {
    // A null from provideInstantUpsellRepository ends here as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideInstantUpsellRepository(dataRequestManager, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
