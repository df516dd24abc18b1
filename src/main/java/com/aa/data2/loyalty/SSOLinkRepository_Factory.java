/*
 * Supplies SSOLinkRepository objects through Dagger's Factory contract, using a DataRequestManager
 * provider and an SSOLinkApi provider. The static create method builds the factory, and get
 * delegates to provideInstance, which resolves each provider at call time and constructs the
 * repository. newSSOLinkRepository builds the same object from dependencies the caller already
 * holds.
 */
package com.aa.data2.loyalty;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SSOLinkRepository_Factory implements Factory<SSOLinkRepository> {
  // The factory keeps the provider rather than a resolved value, so resolution happens once per
  // get call.
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<SSOLinkApi> ssoLinkApiProvider;

  public SSOLinkRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SSOLinkApi> ssoLinkApiProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.ssoLinkApiProvider = ssoLinkApiProvider;
  }

  @Override
  public SSOLinkRepository get() {
    return provideInstance(dataRequestManagerProvider, ssoLinkApiProvider);
  }

  public static SSOLinkRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SSOLinkApi> ssoLinkApiProvider) {
    return new SSOLinkRepository_Factory(dataRequestManagerProvider, ssoLinkApiProvider);
  }

  public static SSOLinkRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<SSOLinkApi> ssoLinkApiProvider) {
    // The manager is resolved before the API, matching the constructor's parameter order, and each
    // call produces a fresh repository.
    return new SSOLinkRepository(dataRequestManagerProvider.get(), ssoLinkApiProvider.get());
  }

  public static SSOLinkRepository newSSOLinkRepository(DataRequestManager dataRequestManager,
      SSOLinkApi ssoLinkApi) {
    return new SSOLinkRepository(dataRequestManager, ssoLinkApi);
  }
}
