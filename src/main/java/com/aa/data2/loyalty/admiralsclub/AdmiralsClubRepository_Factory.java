/*
 * Creates AdmiralsClubRepository objects from a DataRequestManager provider and an AdmiralsClubApi
 * provider, implementing Dagger's Factory. create stores the two providers in a new factory. get
 * passes them to provideInstance, which resolves both at that moment and calls the repository
 * constructor. newAdmiralsClubRepository constructs the repository directly from already-resolved
 * dependencies.
 */
package com.aa.data2.loyalty.admiralsclub;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdmiralsClubRepository_Factory implements Factory<AdmiralsClubRepository> {
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  // As with the manager provider, nothing is resolved here, so construction of the factory does
  // not require the API to exist yet.
  private final Provider<AdmiralsClubApi> admiralsClubApiProvider;

  public AdmiralsClubRepository_Factory(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AdmiralsClubApi> admiralsClubApiProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.admiralsClubApiProvider = admiralsClubApiProvider;
  }

  @Override
  public AdmiralsClubRepository get() {
    return provideInstance(dataRequestManagerProvider, admiralsClubApiProvider);
  }

  public static AdmiralsClubRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AdmiralsClubApi> admiralsClubApiProvider) {
    return new AdmiralsClubRepository_Factory(dataRequestManagerProvider, admiralsClubApiProvider);
  }

  public static AdmiralsClubRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AdmiralsClubApi> admiralsClubApiProvider) {
    // Both providers are resolved on every call, and the result is always a newly constructed
    // repository.
    return new AdmiralsClubRepository(dataRequestManagerProvider.get(), admiralsClubApiProvider.get());
  }

  // Bypasses providers entirely, for callers that already hold both dependencies.
  public static AdmiralsClubRepository newAdmiralsClubRepository(
      DataRequestManager dataRequestManager, AdmiralsClubApi admiralsClubApi) {
    return new AdmiralsClubRepository(dataRequestManager, admiralsClubApi);
  }
}
