/*
 * Supplies a ContactInfoRepository by passing a DataRequestManager and a ContactInfoApi to
 * DataModule.provideContactInfoRepository. get() forwards the stored module and providers to the
 * static provideInstance, which resolves both and calls the static proxy. The proxy invokes the
 * module and rejects a null result.
 */
package com.aa.android.di.foundation;

import com.aa.data2.contactus.api.ContactInfoApi;
import com.aa.data2.contactus.repository.ContactInfoRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideContactInfoRepositoryFactory implements Factory<ContactInfoRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<ContactInfoApi> contactInfoApiProvider;

  public DataModule_ProvideContactInfoRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ContactInfoApi> contactInfoApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.contactInfoApiProvider = contactInfoApiProvider;
  }

  /**
   * Each get() resolves both providers and runs the module method again, because no instance is
   * stored.
   */
  @Override
  public ContactInfoRepository get() {
    return provideInstance(module, dataRequestManagerProvider, contactInfoApiProvider);
  }

  public static DataModule_ProvideContactInfoRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ContactInfoApi> contactInfoApiProvider) {
    return new DataModule_ProvideContactInfoRepositoryFactory(module, dataRequestManagerProvider, contactInfoApiProvider);
  }

  public static ContactInfoRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ContactInfoApi> contactInfoApiProvider) {
    // The DataRequestManager provider is resolved before the ContactInfoApi provider. If the first
    // throws, the second provider and the module are never called.
    return proxyProvideContactInfoRepository(module, dataRequestManagerProvider.get(), contactInfoApiProvider.get());
  }

  public static ContactInfoRepository proxyProvideContactInfoRepository(DataModule instance,
      DataRequestManager dataRequestManager, ContactInfoApi contactInfoApi) {
    // A null repository from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideContactInfoRepository(dataRequestManager, contactInfoApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
