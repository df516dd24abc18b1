/*
 * Builds a PrepaidBagsRepository for Dagger from five inputs: a DataRequestManager, a
 * PpbEligibilityApi, a BagsFulfillmentApi, a BagsFulfillmentApiCloud and a PrepaidBagsApi. get()
 * hands the stored module and providers to provideInstance, which resolves all five.
 * proxyProvidePpbEligibilityRepository then passes them to
 * DataModule.providePpbEligibilityRepository. Nothing is cached, so every get() resolves all five
 * providers again and calls the module anew.
 */
package com.aa.android.di.foundation;

import com.aa.data2.ppb.BagsFulfillmentApi;
import com.aa.data2.ppb.BagsFulfillmentApiCloud;
import com.aa.data2.ppb.PpbEligibilityApi;
import com.aa.data2.ppb.PrepaidBagsApi;
import com.aa.data2.ppb.PrepaidBagsRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePpbEligibilityRepositoryFactory implements Factory<PrepaidBagsRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<PpbEligibilityApi> ppbEligibilityApiProvider;

  private final Provider<BagsFulfillmentApi> bagsFulfillmentApiProvider;

  private final Provider<BagsFulfillmentApiCloud> bagsFulfillmentApiCloudProvider;

  private final Provider<PrepaidBagsApi> prepaidBagsApiProvider;

  /**
   * The constructor only keeps the providers. Each one is asked for a value later, inside
   * provideInstance.
   */
  public DataModule_ProvidePpbEligibilityRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<PpbEligibilityApi> ppbEligibilityApiProvider,
      Provider<BagsFulfillmentApi> bagsFulfillmentApiProvider,
      Provider<BagsFulfillmentApiCloud> bagsFulfillmentApiCloudProvider,
      Provider<PrepaidBagsApi> prepaidBagsApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.ppbEligibilityApiProvider = ppbEligibilityApiProvider;
    this.bagsFulfillmentApiProvider = bagsFulfillmentApiProvider;
    this.bagsFulfillmentApiCloudProvider = bagsFulfillmentApiCloudProvider;
    this.prepaidBagsApiProvider = prepaidBagsApiProvider;
  }

  @Override
  public PrepaidBagsRepository get() {
    // Delegates to the static path so get() and static callers build the repository the same way.
    return provideInstance(module, dataRequestManagerProvider, ppbEligibilityApiProvider, bagsFulfillmentApiProvider, bagsFulfillmentApiCloudProvider, prepaidBagsApiProvider);
  }

  public static PrepaidBagsRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<PpbEligibilityApi> ppbEligibilityApiProvider,
      Provider<BagsFulfillmentApi> bagsFulfillmentApiProvider,
      Provider<BagsFulfillmentApiCloud> bagsFulfillmentApiCloudProvider,
      Provider<PrepaidBagsApi> prepaidBagsApiProvider) {
    // Providers are resolved left to right: request manager, PpbEligibilityApi,
    // BagsFulfillmentApi, BagsFulfillmentApiCloud, then PrepaidBagsApi. For example, if the third
    // provider throws, the fourth and fifth are never asked and the module method is not called.
    return proxyProvidePpbEligibilityRepository(module, dataRequestManagerProvider.get(), ppbEligibilityApiProvider.get(), bagsFulfillmentApiProvider.get(), bagsFulfillmentApiCloudProvider.get(), prepaidBagsApiProvider.get());
  }

  public static PrepaidBagsRepository proxyProvidePpbEligibilityRepository(DataModule instance,
      DataRequestManager dataRequestManager, PpbEligibilityApi ppbEligibilityApi,
      BagsFulfillmentApi bagsFulfillmentApi, BagsFulfillmentApiCloud bagsFulfillmentApiCloud,
      PrepaidBagsApi prepaidBagsApi) {
    // If providePpbEligibilityRepository returns null, checkNotNull throws a NullPointerException
    // with this message, so a PrepaidBagsRepository from this factory is never null.
    return Preconditions.checkNotNull(instance.providePpbEligibilityRepository(dataRequestManager, ppbEligibilityApi, bagsFulfillmentApi, bagsFulfillmentApiCloud, prepaidBagsApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidePpbEligibilityRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<PpbEligibilityApi> ppbEligibilityApiProvider,
      Provider<BagsFulfillmentApi> bagsFulfillmentApiProvider,
      Provider<BagsFulfillmentApiCloud> bagsFulfillmentApiCloudProvider,
      Provider<PrepaidBagsApi> prepaidBagsApiProvider) {
    // Static entry that wraps the module and five providers in a new factory without resolving any
    // of them.
    return new DataModule_ProvidePpbEligibilityRepositoryFactory(module, dataRequestManagerProvider, ppbEligibilityApiProvider, bagsFulfillmentApiProvider, bagsFulfillmentApiCloudProvider, prepaidBagsApiProvider);
  }
}
