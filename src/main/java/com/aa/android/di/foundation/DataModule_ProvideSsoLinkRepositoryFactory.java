/*
 * Builds an SSOLinkRepository from a DataRequestManager and an SSOLinkApi by calling
 * DataModule.provideSsoLinkRepository. Both dependencies stay behind Providers until get runs
 * provideInstance, which resolves them and hands them to the proxy method. The proxy calls the
 * module and rejects null. Because no result is stored, two get calls resolve both providers twice
 * and call the module twice.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.SSOLinkApi;
import com.aa.data2.loyalty.SSOLinkRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSsoLinkRepositoryFactory implements Factory<SSOLinkRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * The SSOLinkApi comes from whatever Provider is wired in here. It is read only when a
   * repository is built.
   */
  private final Provider<SSOLinkApi> ssoLinkApiProvider;

  public DataModule_ProvideSsoLinkRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SSOLinkApi> ssoLinkApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.ssoLinkApiProvider = ssoLinkApiProvider;
  }

  @Override
  public SSOLinkRepository get() {
    return provideInstance(module, dataRequestManagerProvider, ssoLinkApiProvider);
  }

  public static SSOLinkRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SSOLinkApi> ssoLinkApiProvider) {
    // Resolves dataRequestManager first, then ssoLinkApi, in the order the module method expects
    // them.
    return proxyProvideSsoLinkRepository(module, dataRequestManagerProvider.get(), ssoLinkApiProvider.get());
  }

  public static DataModule_ProvideSsoLinkRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SSOLinkApi> ssoLinkApiProvider) {
    return new DataModule_ProvideSsoLinkRepositoryFactory(module, dataRequestManagerProvider, ssoLinkApiProvider);
  }

  public static SSOLinkRepository proxyProvideSsoLinkRepository(DataModule instance,
      DataRequestManager dataRequestManager, SSOLinkApi ssoLinkApi) {
    // If the module returns null, checkNotNull throws NullPointerException before the repository
    // reaches any injection site.
    return Preconditions.checkNotNull(instance.provideSsoLinkRepository(dataRequestManager, ssoLinkApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
