/*
 * Builds AdmiralsClubListViewModel from a ResourceRepository. get() goes through provideInstance,
 * which resolves the repository from the stored provider. newAdmiralsClubListViewModel takes a
 * repository the caller already holds.
 */
package com.aa.android.travelinfo.view;

import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdmiralsClubListViewModel_Factory implements Factory<AdmiralsClubListViewModel> {
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  public AdmiralsClubListViewModel_Factory(
      Provider<ResourceRepository> resourceRepositoryProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public AdmiralsClubListViewModel get() {
    // Nothing is cached, so each call yields a separate view model.
    return provideInstance(resourceRepositoryProvider);
  }

  public static AdmiralsClubListViewModel_Factory create(
      Provider<ResourceRepository> resourceRepositoryProvider) {
    return new AdmiralsClubListViewModel_Factory(resourceRepositoryProvider);
  }

  public static AdmiralsClubListViewModel provideInstance(
      Provider<ResourceRepository> resourceRepositoryProvider) {
    // The repository is fetched when each view model is built, not when the factory is created.
    return new AdmiralsClubListViewModel(resourceRepositoryProvider.get());
  }

  public static AdmiralsClubListViewModel newAdmiralsClubListViewModel(
      ResourceRepository resourceRepository) {
    return new AdmiralsClubListViewModel(resourceRepository);
  }
}
