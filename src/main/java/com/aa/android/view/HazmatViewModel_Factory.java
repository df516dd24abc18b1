/*
 * Supplies HazmatViewModel instances to Dagger from two providers, one for a strings repository
 * and one for an update-reservation repository. Both get and the static provideInstance call get
 * on each provider at every request and pass the results to the view model constructor. The create
 * method only wraps the providers, and newHazmatViewModel takes repositories that are already
 * resolved.
 */
package com.aa.android.view;

import com.aa.android.managetrip.UpdateReservationRepository;
import com.aa.data2.configuration.stringsapi.StringsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HazmatViewModel_Factory implements Factory<HazmatViewModel> {
  private final Provider<StringsRepository> stringsRepositoryProvider;

  private final Provider<UpdateReservationRepository> updateReservationRepositoryProvider;

  public HazmatViewModel_Factory(Provider<StringsRepository> stringsRepositoryProvider,
      Provider<UpdateReservationRepository> updateReservationRepositoryProvider) {
    this.stringsRepositoryProvider = stringsRepositoryProvider;
    this.updateReservationRepositoryProvider = updateReservationRepositoryProvider;
  }

  @Override
  public HazmatViewModel get() {
    // Delegates to provideInstance, so every call resolves both providers again instead of reusing
    // an earlier view model.
    return provideInstance(stringsRepositoryProvider, updateReservationRepositoryProvider);
  }

  public static HazmatViewModel_Factory create(
      Provider<StringsRepository> stringsRepositoryProvider,
      Provider<UpdateReservationRepository> updateReservationRepositoryProvider) {
    return new HazmatViewModel_Factory(stringsRepositoryProvider, updateReservationRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both repositories.
   */
  public static HazmatViewModel newHazmatViewModel(StringsRepository stringsRepository,
      UpdateReservationRepository updateReservationRepository) {
    return new HazmatViewModel(stringsRepository, updateReservationRepository);
  }

  public static HazmatViewModel provideInstance(
      Provider<StringsRepository> stringsRepositoryProvider,
      Provider<UpdateReservationRepository> updateReservationRepositoryProvider) {
    return new HazmatViewModel(stringsRepositoryProvider.get(), updateReservationRepositoryProvider.get());
  }
}
