/*
 * Builds a StoredPaymentRepository for Dagger from three dependencies: a DataRequestManager and
 * the two stored-payment APIs. On each get() it reads all three providers in turn and passes their
 * values to the module's provideStoredPaymentRepository. It then rejects a null result. No
 * instance is kept between calls, so two get() calls invoke the module twice.
 */
package com.aa.android.di;

import com.aa.data2.payment.StoredPaymentApi;
import com.aa.data2.payment.StoredPaymentMwsApi;
import com.aa.data2.payment.StoredPaymentRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvideStoredPaymentRepositoryFactory implements Factory<StoredPaymentRepository> {
  private final PaymentModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<StoredPaymentApi> storedPaymentApiProvider;

  private final Provider<StoredPaymentMwsApi> storedPaymentMwsApiProvider;

  /**
   * Holds providers rather than values, so no dependency is resolved until get() is called.
   */
  public PaymentModule_ProvideStoredPaymentRepositoryFactory(PaymentModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoredPaymentApi> storedPaymentApiProvider,
      Provider<StoredPaymentMwsApi> storedPaymentMwsApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.storedPaymentApiProvider = storedPaymentApiProvider;
    this.storedPaymentMwsApiProvider = storedPaymentMwsApiProvider;
  }

  @Override
  public StoredPaymentRepository get() {
    return provideInstance(module, dataRequestManagerProvider, storedPaymentApiProvider, storedPaymentMwsApiProvider);
  }

  public static PaymentModule_ProvideStoredPaymentRepositoryFactory create(PaymentModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoredPaymentApi> storedPaymentApiProvider,
      Provider<StoredPaymentMwsApi> storedPaymentMwsApiProvider) {
    return new PaymentModule_ProvideStoredPaymentRepositoryFactory(module, dataRequestManagerProvider, storedPaymentApiProvider, storedPaymentMwsApiProvider);
  }

  public static StoredPaymentRepository provideInstance(PaymentModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoredPaymentApi> storedPaymentApiProvider,
      Provider<StoredPaymentMwsApi> storedPaymentMwsApiProvider) {
    // Providers are read in argument order: data request manager first, then the API, then the MWS
    // API. An exception from one provider means the later ones are never read.
    return proxyProvideStoredPaymentRepository(module, dataRequestManagerProvider.get(), storedPaymentApiProvider.get(), storedPaymentMwsApiProvider.get());
  }

  public static StoredPaymentRepository proxyProvideStoredPaymentRepository(PaymentModule instance,
      DataRequestManager dataRequestManager, StoredPaymentApi storedPaymentApi,
      StoredPaymentMwsApi storedPaymentMwsApi) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideStoredPaymentRepository(dataRequestManager, storedPaymentApi, storedPaymentMwsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
