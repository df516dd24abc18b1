/*
 * Builds an OffersFulfillmentRepository for Dagger from a DataRequestManager, an
 * OffersFulfillmentApi and an OffersFulfillmentApiCloud. get() hands the stored module and three
 * providers to provideInstance. provideInstance resolves each provider and passes the objects to
 * DataModule.provideOfferFulfillmentRepository through proxyProvideOfferFulfillmentRepository. The
 * repository is not held here, so every get() resolves the three providers again and makes a new
 * module call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.offersfulfillment.api.OffersFulfillmentApi;
import com.aa.data2.offersfulfillment.api.OffersFulfillmentApiCloud;
import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOfferFulfillmentRepositoryFactory implements Factory<OffersFulfillmentRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<OffersFulfillmentApi> offersFulfillmentApiProvider;

  private final Provider<OffersFulfillmentApiCloud> offersFulfillmentApiCloudProvider;

  public DataModule_ProvideOfferFulfillmentRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersFulfillmentApi> offersFulfillmentApiProvider,
      Provider<OffersFulfillmentApiCloud> offersFulfillmentApiCloudProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.offersFulfillmentApiProvider = offersFulfillmentApiProvider;
    this.offersFulfillmentApiCloudProvider = offersFulfillmentApiCloudProvider;
  }

  @Override
  public OffersFulfillmentRepository get() {
    // Routes through the static method so the same steps serve both the instance and static
    // callers.
    return provideInstance(module, dataRequestManagerProvider, offersFulfillmentApiProvider, offersFulfillmentApiCloudProvider);
  }

  public static OffersFulfillmentRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersFulfillmentApi> offersFulfillmentApiProvider,
      Provider<OffersFulfillmentApiCloud> offersFulfillmentApiCloudProvider) {
    // Arguments are evaluated left to right: request manager first, then the plain API, then the
    // cloud API. An exception from any provider stops the chain before the module is called.
    return proxyProvideOfferFulfillmentRepository(module, dataRequestManagerProvider.get(), offersFulfillmentApiProvider.get(), offersFulfillmentApiCloudProvider.get());
  }

  public static OffersFulfillmentRepository proxyProvideOfferFulfillmentRepository(DataModule instance,
      DataRequestManager dataRequestManager, OffersFulfillmentApi offersFulfillmentApi,
      OffersFulfillmentApiCloud offersFulfillmentApiCloud) {
    // If the module yields null, checkNotNull throws a NullPointerException with this message
    // rather than passing null on.
    return Preconditions.checkNotNull(instance.provideOfferFulfillmentRepository(dataRequestManager, offersFulfillmentApi, offersFulfillmentApiCloud), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideOfferFulfillmentRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersFulfillmentApi> offersFulfillmentApiProvider,
      Provider<OffersFulfillmentApiCloud> offersFulfillmentApiCloudProvider) {
    // Only wraps the module and the three providers; resolution waits for get().
    return new DataModule_ProvideOfferFulfillmentRepositoryFactory(module, dataRequestManagerProvider, offersFulfillmentApiProvider, offersFulfillmentApiCloudProvider);
  }
}
