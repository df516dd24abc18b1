/*
 * Builds UpgradeRequestRepository for Dagger from a DataRequestManager and an UpgradeApi. get()
 * goes through provideInstance, which resolves both from their providers and passes them in
 * constructor order. newUpgradeRequestRepository takes two instances the caller has already built.
 */
package com.aa.android.upgrades.data.mws;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeRequestRepository_Factory implements Factory<UpgradeRequestRepository> {
  /**
   * Both providers are kept and read on each get(), not once when the factory is created.
   */
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<UpgradeApi> upgradeApiProvider;

  public UpgradeRequestRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<UpgradeApi> upgradeApiProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.upgradeApiProvider = upgradeApiProvider;
  }

  @Override
  public UpgradeRequestRepository get() {
    // No caching happens here, so each call constructs a new repository.
    return provideInstance(dataRequestManagerProvider, upgradeApiProvider);
  }

  public static UpgradeRequestRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<UpgradeApi> upgradeApiProvider) {
    return new UpgradeRequestRepository_Factory(dataRequestManagerProvider, upgradeApiProvider);
  }

  public static UpgradeRequestRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<UpgradeApi> upgradeApiProvider) {
    // The DataRequestManager is resolved before the UpgradeApi, matching the left-to-right order
    // of the constructor arguments.
    return new UpgradeRequestRepository(dataRequestManagerProvider.get(), upgradeApiProvider.get());
  }

  public static UpgradeRequestRepository newUpgradeRequestRepository(
      DataRequestManager dataRequestManager, UpgradeApi upgradeApi) {
    return new UpgradeRequestRepository(dataRequestManager, upgradeApi);
  }
}
