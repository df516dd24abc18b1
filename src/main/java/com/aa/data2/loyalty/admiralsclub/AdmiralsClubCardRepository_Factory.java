/*
 * Builds AdmiralsClubCardRepository instances for Dagger's object graph from two providers, one
 * for the DataRequestManager and one for the AdmiralsClubApi. Each get() call looks up both
 * providers and constructs a new repository. The static methods give the same construction without
 * a factory instance.
 */
package com.aa.data2.loyalty.admiralsclub;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdmiralsClubCardRepository_Factory implements Factory<AdmiralsClubCardRepository> {
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<AdmiralsClubApi> admiralsClubApiProvider;

  public AdmiralsClubCardRepository_Factory(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AdmiralsClubApi> admiralsClubApiProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.admiralsClubApiProvider = admiralsClubApiProvider;
  }

  @Override
  public AdmiralsClubCardRepository get() {
    // Delegates to provideInstance, so injected and static creation share one construction path.
    return provideInstance(dataRequestManagerProvider, admiralsClubApiProvider);
  }

  public static AdmiralsClubCardRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AdmiralsClubApi> admiralsClubApiProvider) {
    return new AdmiralsClubCardRepository_Factory(dataRequestManagerProvider, admiralsClubApiProvider);
  }

  /**
   * Resolves the data request manager first and the API second, matching the repository
   * constructor's parameter order.
   */
  public static AdmiralsClubCardRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AdmiralsClubApi> admiralsClubApiProvider) {
    return new AdmiralsClubCardRepository(dataRequestManagerProvider.get(), admiralsClubApiProvider.get());
  }

  /**
   * Takes ready dependencies, so no provider lookup happens here.
   */
  public static AdmiralsClubCardRepository newAdmiralsClubCardRepository(
      DataRequestManager dataRequestManager, AdmiralsClubApi admiralsClubApi) {
    return new AdmiralsClubCardRepository(dataRequestManager, admiralsClubApi);
  }
}
