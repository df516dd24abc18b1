/*
 * Builds an UpgradeRequestRepository through DataModule from a DataRequestManager and an
 * UpgradeApi. The constructor stores both providers, and they are queried only inside
 * provideInstance. get() calls provideInstance each time, so every get() pulls fresh dependencies
 * and asks the module again. The proxy wraps the module call in a null check that throws rather
 * than returning null.
 */
package com.aa.android.di.foundation;

import com.aa.android.upgrades.data.mws.UpgradeApi;
import com.aa.android.upgrades.data.mws.UpgradeRequestRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUpgradeRepositoryFactory implements Factory<UpgradeRequestRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<UpgradeApi> upgradeApiProvider;

  public DataModule_ProvideUpgradeRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<UpgradeApi> upgradeApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.upgradeApiProvider = upgradeApiProvider;
  }

  public static DataModule_ProvideUpgradeRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<UpgradeApi> upgradeApiProvider) {
    return new DataModule_ProvideUpgradeRepositoryFactory(module, dataRequestManagerProvider, upgradeApiProvider);
  }

  public static UpgradeRequestRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<UpgradeApi> upgradeApiProvider) {
    // Java evaluates arguments left to right, so the data request manager is resolved before the
    // API. If either provider throws, the module is never called.
    return proxyProvideUpgradeRepository(module, dataRequestManagerProvider.get(), upgradeApiProvider.get());
  }

  public static UpgradeRequestRepository proxyProvideUpgradeRepository(DataModule instance,
      DataRequestManager dataRequestManager, UpgradeApi upgradeApi) {
    // Callers that already hold both dependencies can use this directly and skip the providers. A
    // null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUpgradeRepository(dataRequestManager, upgradeApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpgradeRequestRepository get() {
    return provideInstance(module, dataRequestManagerProvider, upgradeApiProvider);
  }
}
